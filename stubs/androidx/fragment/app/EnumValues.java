// Stand-in for an obfuscated enum-values helper: values(kind) gives the constants of one enum (only kind 8, the Amazon ads SDK's log levels, is used).
package androidx.fragment.app;

public final class EnumValues {
    public enum LogLevel { ALL, TRACE, DEBUG, INFO, WARN, ERROR, FATAL, OFF }

    public static Enum<?>[] values(int kind) {
        return LogLevel.values();
    }
}
