// Stand-in for the Smaato SDK's adapter that hands each int to a general consumer.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements IntConsumer {
    private final Consumer consumer;

    public IntConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(int value) {
        consumer.accept(value);
    }
}
