/*
 * Static helpers that either drain a PrimitiveIterator.OfInt, feeding each remaining int to a
 * consumer, or step it once and return the next value boxed.
 */
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.Objects;
import java.util.PrimitiveIterator;
import java.util.function.IntConsumer;

public abstract class OfIntIterators {
	public static void forEachRemaining(PrimitiveIterator.OfInt iter, IntConsumer intConsumer) {
		// Fails fast on a null consumer before touching the iterator, so no element is consumed in
		// that case.
		Objects.requireNonNull(intConsumer);
		while (iter.hasNext()) intConsumer.accept(iter.nextInt());
	}

	// An IntConsumer is used directly; any other consumer is adapted to one.
	public static void forEachRemainingConsumer(PrimitiveIterator.OfInt iter, Consumer consumer) {
		if (consumer instanceof IntConsumer)
			iter.forEachRemaining((IntConsumer) consumer);
		else {
			// Checking before wrapping makes a null consumer fail here rather than inside the
			// adapter on the first element.
			Objects.requireNonNull(consumer);
			iter.forEachRemaining(new IntConsumerAdapter(consumer));
		}
	}

	public static void forEachRemainingUnchecked(PrimitiveIterator.OfInt iter, Object intConsumer) {
		// Casts without checking: a value that is not an IntConsumer throws ClassCastException
		// before any element is read.
		iter.forEachRemaining((IntConsumer) intConsumer);
	}

	/**
	 * Per the Iterator contract, both helpers throw NoSuchElementException once the iterator is
	 * exhausted.
	 */
	public static Integer nextBoxedInt(PrimitiveIterator.OfInt iter) {
		return iter.nextInt();
	}

	public static Object nextBoxed(PrimitiveIterator.OfInt iter) {
		return iter.next();
	}
}
