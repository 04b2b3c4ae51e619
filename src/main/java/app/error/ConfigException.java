package app.error;

import androidx.annotation.NonNull;

/**
 * Unchecked AppException subtype; carries only a message, with no cause.
 */
public final class ConfigException extends AppException
{
    private static final long serialVersionUID = -7791569956366524902L;

    /**
     * Instantiates a new config exception.
     *
     * @param message the message
     */
    public ConfigException(@NonNull final String message) {
        super(message);
    }
}
