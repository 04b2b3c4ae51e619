// Stand-in for the Smaato video response parser: a reads the response and queues what it read.
package com.smaato.sdk.video.ad;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;

public class VideoAdResponseParser {
    @SuppressWarnings("unchecked")
    public static void a(VideoAdResponseParser parser, ByteArrayInputStream input, ArrayBlockingQueue<?> results) {
        byte[] bytes = new byte[input.available()];
        input.read(bytes, 0, bytes.length);
        ((ArrayBlockingQueue<Object>) results).offer(new String(bytes, StandardCharsets.UTF_8));
    }
}
