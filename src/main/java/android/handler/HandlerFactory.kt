/*
 * Builds Handlers for a Looper and keeps one coroutine dispatcher for the main looper, built
 * through them when this file is first loaded. With async set, createHandler reflectively calls
 * Handler.createAsync on API 28 and above, and uses the hidden (Looper, Callback, boolean)
 * constructor below that. It returns a plain Handler when that constructor is absent or async is
 * false.
 */
package android.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

// Dispatcher on the main looper, or null when it can't be created
private val mainHandlerDispatcher: HandlerDispatcher? = runCatching {
    // Any failure while creating the handler yields null instead of an exception at class
    // initialization.
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrNull()

/**
 * Creates a new [Handler] for [looper]. With [async] set, it uses [Handler.createAsync]
 * on API 28 and above and the hidden asynchronous constructor below that.
 *
 * Handler with [async] argument transforms regular looper message
 * into platform's asynchronous message before dispatching.
 */
internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // There is no fallback on this path: a reflective failure goes to the caller, and for the
        // main dispatcher above that leaves it null.
        if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is static, so it is invoked with a null receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        /*
         * The asynchronous constructor below API 28 is not public,
         * so it is looked up reflectively.
         */
        val constructor = try {
            // The flag parameter must be the primitive boolean type to match the constructor
            // signature.
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            // Fallback to sync handler
            return Handler(looper)
        }
        // Null callback; true makes the handler asynchronous.
        return constructor.newInstance(looper, null, true)
    } else {
        // Messages from this handler wait behind sync barriers on the looper, unlike messages from
        // the asynchronous handlers above.
        return Handler(looper)
    }
}
