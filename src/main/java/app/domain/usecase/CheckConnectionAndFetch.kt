/*
 * Checks connectivity first, and only when online fetches the version list and maps each entry to
 * app info; every other outcome becomes a ViewState on the Left.
 */
package app.domain.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.model.state.ViewState
import app.upgrade.UpgradeUseCase
import app.util.either.Either

suspend fun UpgradeUseCase.checkConnectionAndFetch(input: UseCase.Empty): Either<ViewState, List<Any>> {
    return with(repository) {
        val cm = networkHandler.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when there is no active network, which makes isConnected null
        // and selects the offline branch below.
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean? = activeNetwork?.isConnectedOrConnecting

        // no network info counts as offline
        when (isConnected) {
            true -> try {
                // execute blocks the calling thread until the response arrives; nothing here
                // switches dispatchers, so the caller picks the thread.
                val response = fetchVersions().execute()
                when (response.isSuccessful) {
                    // A successful response with no body yields Right with an empty list.
                    true -> Either.Right((response.body() ?: emptyList()).map { v -> v.toAppInfo() })
                    // HTTP errors and thrown failures both map to Ready; only offline gives Idle.
                    false -> Either.Left(ViewState.Ready.INSTANCE)
                }
            } catch (e: Throwable) {
                Either.Left(ViewState.Ready.INSTANCE)
            }
            false, null -> Either.Left(ViewState.Idle.INSTANCE)
        }
    } as Either<ViewState, List<Any>>
}
