// Stand-in for the Smaato SDK repository: h hands the value stored under a key to the consumer.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.HashMap;
import java.util.Map;

public class SmaatoSdkRepository {
    public final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void h(SmaatoSdkRepository repository, String key, Consumer<?> consumer) {
        ((Consumer<Object>) consumer).accept(repository.values.get(key));
    }
}
