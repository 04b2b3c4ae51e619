// Stand-in for androidx's lifecycle events.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
