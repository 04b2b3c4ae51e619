/*
 * Mediation platforms, each with a priority value; several constants share the same value.
 */
package ads;

public enum MediationType {
    GOOGLE_AD_MANAGER(1),
    ADMOB(2),
    AD_GENERATION(1),
    IRON_SOURCE(2),
    MAX(2),
    NIMBUS(1),
    OTHER(3);

    public final int priority;

    MediationType(int priority) {
        this.priority = priority;
    }

}
