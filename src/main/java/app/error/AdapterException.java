package app.error;

import androidx.annotation.NonNull;

/**
 * Unchecked AppException subtype; carries only a message, with no cause.
 */
public final class AdapterException extends AppException
{
    private static final long serialVersionUID = 2736378835587004853L;

    /**
     * Instantiates a new adapter exception.
     *
     * @param message the message
     */
    public AdapterException(@NonNull final String message) {
        super(message);
    }
}
