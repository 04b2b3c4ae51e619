package pb

import kotlin.jvm.internal.Ref

/**
 * Skips values while [c] returns true for them, then forwards every value to [b].
 */
class w_2(
    @JvmField val a: Ref.BooleanRef,
    @JvmField val b: f_2,
    @JvmField val c: suspend (Any?) -> Boolean
) : f_2 {
    override suspend fun emit(value: Any?) {
        if (a.element) {
            b.emit(value)
        } else if (!c(value)) {
            // Latched: after the first value failing [c], [c] is never called again.
            a.element = true
            b.emit(value)
        }
    }
}
