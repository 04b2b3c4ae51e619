// Stand-in for androidx's ComponentActivity: only its menu invalidation.
package androidx.activity;

public class ComponentActivity {
    public boolean menuInvalidated;

    /**
     * Only sets the flag; androidx's also invalidates the activity's options menu.
     */
    public void invalidateMenu() {
        menuInvalidated = true;
    }
}
