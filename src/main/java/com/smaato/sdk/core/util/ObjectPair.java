/*
 * Holds an immutable pair of possibly null objects, with value equality against any Pair through
 * its first() and second() accessors.
 */
package com.smaato.sdk.core.util;

public final class ObjectPair extends Pair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof Pair) {
            final Pair other = (Pair) obj;
            // A null component matches only null, so (null, "a") equals any Pair whose first() is
            // null and whose second() equals "a".
            return (first == null ? other.first() == null : first.equals(other.first()))
                    && (second == null ? other.second() == null : second.equals(other.second()));
        }

        return false;
    }

    @Override
    public Object first() {
        return first;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the constant 1000003, counting a null component as 0. Integer
        // overflow in the product wraps, which keeps the result consistent with equals.
        return ((first == null ? 0 : first.hashCode()) ^ 1000003) * 1000003
                ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public Object second() {
        return second;
    }

    @Override
    public String toString() {
        return "Pair{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
