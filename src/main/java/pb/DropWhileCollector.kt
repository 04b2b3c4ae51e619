/*
 * The latch is a Ref.BooleanRef passed in, so its owner sets where it starts; starting it at true
 * forwards everything. With the predicate "under 3", the values 1, 2, 5, 1 give 5 and 1.
 */
package pb

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Skips values while [predicate] returns true for them, then forwards every value to [downstream].
 */
class DropWhileCollector(
    @JvmField val forwarding: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val predicate: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (forwarding.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            // Latched: after the first value failing [predicate], [predicate] is never called again.
            forwarding.element = true
            downstream.emit(value)
        }
    }
}
