/*
 * Folding from 0, it returns the lone ThreadContextElement itself when there is one, or their
 * count (2, 3, …) when there are more. Other elements leave the accumulator unchanged.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CountFolder : (Any, CoroutineContext.Element) -> Any {
    override operator fun invoke(countOrElement: Any, element: CoroutineContext.Element): Any {
        if (element !is ThreadContextElement<*>) return countOrElement
        val n = if (countOrElement is Int) countOrElement else 1
        return if (n == 0) element else n + 1
    }
}
