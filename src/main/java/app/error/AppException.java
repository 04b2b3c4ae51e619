package app.error;

import androidx.annotation.NonNull;

/**
 * Abstract unchecked base, so callers need not declare these; it has no cause constructor.
 */
public abstract class AppException extends RuntimeException {
    private static final long serialVersionUID = 4508672474002398542L;

    /**
     * Instantiates a new App exception.
     *
     * @param message the message
     */
    public AppException(@NonNull final String message) {
        super(message);
    }
}
