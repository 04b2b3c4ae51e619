/*
 * Exposes one collect over four kinds of source, with a choosing how b is treated. Variant 0
 * collects an upstream through a u_2 that shares a Ref with it. Variant 1 collects through a
 * k0.t_2 wrapper. Variant 2 runs a block against a qb.o collector. Any other value runs b in a new
 * qb.k_2 scope.
 */
package pb

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class z : e_2 {

    @JvmField
    val a: Int
    @JvmField
    val b: Any?

    constructor(source: Any?, variant: Int) {
        a = variant
        b = source
    }

    /**
     * Lambda sources always get variant 2.
     */
    constructor(block: suspend (f_2) -> Unit) {
        a = 2
        b = block
    }

    override suspend fun collect(collector: f_2) {
        when (a) {
            0 -> {
                val ref = Ref.ObjectRef<Any?>()
                try {
                    val flow = b as o0_2
                    flow.collect(u_2(ref, collector))
                } catch (e: qb.a_2) {
                    // Only an abort raised for this collector ends the collection quietly.
                    if (e.a !== collector) throw e
                }
            }
            1 -> {
                val flow = b as e_2
                flow.collect(k0.t_2(collector, 1))
            }
            2 -> {
                val safeCollector = qb.o(collector, coroutineContext)
                try {
                    val block = b as suspend (f_2) -> Unit
                    block(safeCollector)
                } finally {
                    // Released in finally, so it happens whether the block completes or throws.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                // Runs the block in its own scope bound to the caller's continuation.
                val block = androidx.work.f_2(b as l_2, collector, null, 4)
                val scope = qb.k_2(continuation, continuation.context)
                val result = y1.c_2.r(scope, scope, block)
                // Returns COROUTINE_SUSPENDED when the scope suspended, otherwise Unit, so the
                // caller resumes at once.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
    }
}
