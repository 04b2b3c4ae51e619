// Stand-in for the Amazon ads SDK's feature type tag.
package ads;

public final class FeatureType {
    public final int id;

    public FeatureType(int id) {
        this.id = id;
    }
}
