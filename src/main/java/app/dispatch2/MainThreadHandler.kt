/*
 * Builds a Handler on the main looper and wraps it as a coroutine dispatcher, preferring an
 * asynchronous handler. On API 28 and above it calls Handler.createAsync through reflection. Below
 * 28 it tries the three-argument constructor with async set to true, and falls back to a plain
 * Handler.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {

        @JvmField
        val initialValue = 0;

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * If creating the handler throws, handler is left null and companion initialization does
         * not fail.
         */
        private val handler = try {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        } catch (T: Throwable) {
            null
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java,
                ).invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, java.lang.Boolean.TRUE)
                } catch (ignored: NoSuchMethodException) {
                    Handler(looper)
                }
            }

        }

    }

}
