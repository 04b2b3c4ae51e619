/*
 * Unit checks of three small helpers in the SDK's util package: ObjectPair equality with nulls,
 * the OfIntIterators adapters that feed int iterators into different consumer types, and the two
 * kinds of ThreadTaskRunnable, one of which is gated by a shared AtomicBoolean.
 */
package com.smaato.sdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.PrimitiveIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

import org.junit.Test;

public class UtilTest {

    @Test
    public void objectPairEqualityAllowsNulls() {
        // Pairs whose first elements are both null are equal and hash alike.
        assertEquals(new ObjectPair(null, "b"), new ObjectPair(null, "b"));
        assertEquals(new ObjectPair(null, "b").hashCode(), new ObjectPair(null, "b").hashCode());
        // A null second element differs from a non-null one, and comparing with another type gives
        // false rather than an exception.
        assertNotEquals(new ObjectPair("a", "b"), new ObjectPair("a", null));
        assertNotEquals(new ObjectPair("a", "b"), "a");
    }

    @Test
    public void ofIntIteratorsFeedConsumers() {
        List<Object> seen = new ArrayList<>();
        // The ints arrive boxed as Integer, so the list equals List.of(1, 2, 3).
        OfIntIterators.forEachRemaining(IntStream.of(1, 2).iterator(), seen::add);
        OfIntIterators.forEachRemainingConsumer(IntStream.of(3).iterator(), (Consumer) seen::add);
        assertEquals(List.of(1, 2, 3), seen);
        assertEquals(Integer.valueOf(4), OfIntIterators.nextBoxedInt(IntStream.of(4).iterator()));
        try {
            // A null consumer throws even when the iterator is empty, so the check happens before
            // any iteration.
            OfIntIterators.forEachRemaining(IntStream.empty().iterator(), (IntConsumer) null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // The unchecked variant casts its argument, so passing a String fails with
            // ClassCastException.
            OfIntIterators.forEachRemainingUnchecked(IntStream.of(1).iterator(), "not a consumer");
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void threadTaskRunnableKinds() {
        AtomicBoolean flag = new AtomicBoolean(false);
        int[] runs = {0};
        Runnable task = () -> runs[0]++;
        // Kind 0 runs without looking at the flag and leaves it false.
        new ThreadTaskRunnable(task, flag, 0).run();
        assertEquals(1, runs[0]);
        assertFalse(flag.get());
        flag.set(true);
        // Kind 1 skips the task while the flag is true; it runs once the flag is false, and the
        // flag is still false afterwards.
        new ThreadTaskRunnable(task, flag, 1).run();
        assertEquals(1, runs[0]);
        flag.set(false);
        new ThreadTaskRunnable(task, flag, 1).run();
        assertEquals(2, runs[0]);
        assertTrue(!flag.get());
    }
}
