// Stand-in for the coroutines flow collector.
package pb

interface f_2 {
    suspend fun emit(value: Any?)
}
