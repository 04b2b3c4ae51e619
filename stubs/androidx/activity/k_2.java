// Stand-in for androidx's ComponentActivity: only its menu invalidation.
package androidx.activity;

public class k_2 {
    public boolean menuInvalidated;

    public void invalidateMenu() {
        menuInvalidated = true;
    }
}
