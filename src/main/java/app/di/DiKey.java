/*
 * Lookup key made of an optional name and a required class. Equality and hashing both use the two
 * fields together, so equal keys land in the same hash bucket.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DiKey {

    @Nullable
    public final String name;
    @NonNull
    public final Class clazz;

    public DiKey(@Nullable final String name, @NonNull final Class clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DiKey diKey = (DiKey) o;

        // Two null names match, and a null name never equals a non-null one.
        if (name != null ? !name.equals(diKey.name) : diKey.name != null) return false;
        return clazz.equals(diKey.clazz);
    }

    @Override
    public final int hashCode() {
        // A null name counts as 0, so (null, Foo) hashes to 31 * 0 + Foo.hashCode(), which is just
        // Foo.hashCode().
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + clazz.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DiKey{" +
                "name='" + name + '\'' +
                ", clazz=" + clazz +
                '}';
    }
}
