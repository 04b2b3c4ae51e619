/*
 * Unchecked exception carrying a message and, optionally, the Throwable that caused it.
 */
package app.di;

public final class DiException extends RuntimeException {

    public DiException(final String message) {
        super(message);
    }

    public DiException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
