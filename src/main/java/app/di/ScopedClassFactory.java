/*
 * Caches the first object the wrapped ClassFactory produces and returns it from later get calls.
 * Creation happens under the instance lock, and later calls read the cached value without locking.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

// Double-checked lazy creation; factory and instance are assigned by the code that creates this object.
public final class ScopedClassFactory implements ClassFactory {

    /**
     * get creates a value only while instance is this exact sentinel object.
     */
    public static final Object UNINITIALIZED = new Object();

    @Nullable
    public volatile ClassFactory factory;

    @Nullable
    public volatile Object instance;

    @Override
    public final Object get(@NonNull final DiConstructor constructor) {
        final Object result;
        // A single volatile read serves the fast path once instance is set.
        final Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                final Object synchronizedInstance = instance;
                if (synchronizedInstance == UNINITIALIZED) {
                    result = factory.get(constructor);
                    final Object pos = instance;
                    // A nested get on the same thread re-enters the lock and may already have
                    // stored a value. A different value throws, and an equal one is kept.
                    if (pos != UNINITIALIZED && pos != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + pos + " & " + result + ". This is likely due to a circular dependency.");
                    } else {
                        instance = result;
                        factory = null;
                    }
                } else {
                    result = synchronizedInstance;
                }
            }
        } else {
            result = localInstance;
        }
        return result;
    }
}
