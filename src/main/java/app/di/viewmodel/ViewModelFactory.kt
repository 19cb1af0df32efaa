/*
 * Builds view models from a map of class to provider. It first looks for an exact class match, and
 * otherwise takes the first entry whose key is a subtype of the requested class. An unmatched
 * class raises IllegalArgumentException, and any exception from the provider is rethrown wrapped
 * in RuntimeException.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // When several keys are subtypes, the map's iteration order decides which provider
                // wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) throw IllegalArgumentException(
            "Unknown ViewModel class $modelClass"
        )
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
