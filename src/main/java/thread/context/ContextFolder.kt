/*
 * Provides two fold functions that work as a pair. ACCUMULATOR calls updateThreadContext on each
 * ThreadContextElement, stores the returned old value at state.index, and advances the index.
 * RESTORER walks the same elements in the same fold order and passes each stored value back to
 * restoreThreadContext, so the index must be reset to 0 between the two passes.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ContextFolder(private val kind: Int) : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override operator fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        when (kind) {
            0 -> {
                if (element is ThreadContextElement<*>) {
                    element as ThreadContextElement<Any?>
                    val oldValue = state.values[state.index++]
                    element.restoreThreadContext(state.context, oldValue)
                }
                return state
            }
            1 -> {
                if (element is ThreadContextElement<*>) {
                    element as ThreadContextElement<Any?>
                    val oldValue = element.updateThreadContext(state.context)
                    state.values[state.index++] = oldValue
                }
                return state
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField val RESTORER = ContextFolder(0)

        @JvmField val ACCUMULATOR = ContextFolder(1)
    }
}
