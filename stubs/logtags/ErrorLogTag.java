// Stand-in for the Amazon ads SDK's log-level holder.
package logtags;

public final class ErrorLogTag {
    public static Enum<?> tag;
}
