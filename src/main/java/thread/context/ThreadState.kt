/*
 * Pairs a context with n value slots and a cursor, where index is the next slot to fill or read.
 */
package thread.context

import kotlin.coroutines.CoroutineContext

/**
 * The saved values of a context's ThreadContextElements, one slot each, in fold order.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    var index = 0
}
