/*
 * Checks DiKey equality and how ScopedClassFactory creates one instance. The first get runs the
 * factory, keeps the result and drops the factory. A factory that sets the instance itself during
 * creation is rejected as a circular dependency.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.smaato.sdk.core.di.DiConstructor;

import org.junit.Test;

public class ScopedClassFactoryTest {

    @Test
    public void diKeyMatchesOnNameAndClass() {
        // Keys with a null name equal each other and hash alike.
        assertEquals(new DiKey(null, String.class), new DiKey(null, String.class));
        assertEquals(new DiKey(null, String.class).hashCode(), new DiKey(null, String.class).hashCode());
        assertEquals(new DiKey("a", String.class), new DiKey("a", String.class));
        // A null name still differs from a named key of the same class, in either order of
        // comparison.
        assertNotEquals(new DiKey(null, String.class), new DiKey("a", String.class));
        assertNotEquals(new DiKey("a", String.class), new DiKey(null, String.class));
        assertNotEquals(new DiKey("a", String.class), new DiKey("a", Integer.class));
    }

    @Test
    public void createsOnceThenDropsFactory() {
        ScopedClassFactory scoped = new ScopedClassFactory();
        int[] calls = {0};
        // UNINITIALIZED marks that no instance exists yet, so the first get calls the factory.
        scoped.instance = ScopedClassFactory.UNINITIALIZED;
        scoped.factory = c -> new Object[] {calls[0]++};
        Object first = scoped.get(new DiConstructor());
        assertSame(first, scoped.get(new DiConstructor()));
        assertEquals(1, calls[0]);
        // The factory is cleared after its one use, so later gets return the kept object without
        // calling it.
        assertNull(scoped.factory);
    }

    @Test
    public void recursionWithAnotherResultFails() {
        ScopedClassFactory scoped = new ScopedClassFactory();
        scoped.instance = ScopedClassFactory.UNINITIALIZED;
        scoped.factory = c -> {
            // Setting instance inside the factory makes the stored value differ from the returned
            // "outer", which get reports as an IllegalStateException.
            scoped.instance = "inner";
            return "outer";
        };
        try {
            scoped.get(new DiConstructor());
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("circular dependency"));
        }
    }
}
