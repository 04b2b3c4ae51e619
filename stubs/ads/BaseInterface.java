// Stand-in for the Amazon ads SDK's base marker interface.
package ads;

public interface BaseInterface {
}
