/*
 * Folding from null, it keeps the first ThreadContextElement it meets and ignores all later ones,
 * so the result is null only if the context has none.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object ElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override operator fun invoke(
        found: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        found ?:
        if (element is ThreadContextElement<*>) element else null
}
