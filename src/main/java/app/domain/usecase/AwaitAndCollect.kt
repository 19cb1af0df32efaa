package app.domain.usecase

import kotlinx.coroutines.Deferred

// Awaits the deferred result and hands it to the collector
suspend fun <T: Any> awaitAndCollect(
    collector: (T) -> Unit,
    flow: Deferred<T>
) {
    // If the deferred fails, await rethrows its exception and the collector is never called.
    collector.invoke(flow.await())
}
