/*
 * Saves and restores thread state for a context according to its ThreadContextElement count. With
 * none, zeroMarker is returned and restoring does nothing. With one, that element is updated and
 * later found again by ElementFinder. With several, they share a ThreadState that ACCUMULATOR
 * fills and RESTORER reads back.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val zeroMarker = Symbol("ZERO")

/**
 * Restores thread context from the result of [updateThreadContext].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === zeroMarker) return // do nothing
    if (oldState is ThreadState) {
        // Resetting the index makes RESTORER read the slots from the first one, in the order
        // ACCUMULATOR wrote them.
        oldState.index = 0
        context.fold(oldState, ContextFolder.RESTORER)
    } else {
        val element = context.fold(null, ElementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Updates thread context from the result of [CountFolder.invoke].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is used as the count or element already computed, which skips the fold.
    val count: Any? = oldState ?: context.fold(0, CountFolder)
    checkNotNull(count)
    if (count == 0) return zeroMarker
    return when (count) {
        is Int -> context.fold(ThreadState(context, count), ContextFolder.ACCUMULATOR)
        else -> (count as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
