/*
 * Two static helpers around one HTTPS request: configure must run before the connection connects,
 * and release ends the exchange afterwards.
 */
package app.network;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Helpers for DeferredCall's HTTPS post.
 */
public class NetworkUtils {

    /**
     * Sets the connection up to post a body of the content type config; false if it cannot post.
     */
    public static boolean configure(HttpsURLConnection connection, String config) {
        try {
            // A ProtocolException means the method was refused; the caller gets false and should
            // not write a body.
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            return false;
        }
        // setDoOutput must be true before getOutputStream can be used for the body.
        connection.setDoOutput(true);
        // With a null config, no Content-Type header is set.
        if (config != null) {
            connection.setRequestProperty("Content-Type", config);
        }
        return true;
    }

    /**
     * Closes whichever of the streams were opened and disconnects.
     */
    public static void release(Closeable input, Closeable output, HttpsURLConnection connection) {
        // Each stream is closed on its own, so a failure closing input still lets output close;
        // close errors are ignored.
        for (Closeable stream : new Closeable[]{input, output}) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
