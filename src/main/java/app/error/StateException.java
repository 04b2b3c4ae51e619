package app.error;

import androidx.annotation.NonNull;

/**
 * Unchecked AppException subtype; carries only a message, with no cause.
 */
public final class StateException extends AppException
{
    private static final long serialVersionUID = -775269289273925740L;

    /**
     * Instantiates a new state exception.
     *
     * @param message the message
     */
    public StateException(@NonNull final String message) {
        super(message);
    }
}
