// Stand-in for a Kotlin internal reference holder; nothing is read from it here.
package kotlin.jvm.internal;

public class y_2 {
}
