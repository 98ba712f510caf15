/*
 * Serves three callback roles: it pads a view by the system bar insets, passes a byte array
 * through TransportClientModule.b, and logs task failures. The variant number picks a branch in
 * the inset and failure callbacks, while apply ignores it. Each inset branch returns the insets
 * unconsumed, so views further down still receive them.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import timber.log.Timber

class InsetsOrFailureListener(
    private val variant: Int
) : OnApplyWindowInsetsListener, Transformer<Any?, Any?>, OnFailureListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (variant) {
            0 -> {
                // Example: with a 24 px status bar and a 48 px bottom navigation bar, padding
                // becomes 0, 24, 0, 48, replacing any padding from the layout.
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }

            1 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }

            2 -> {
                // The start screen is drawn edge to edge without padding
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Zero padding is set outright so that padding from the layout or an earlier pass
                // is cleared. The fetched insets go unused.
                v.setPadding(0, 0, 0, 0)
                return insets
            }

            3 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }

            4 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }

            5 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }

            else -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return insets
            }
        }
    }

    override fun apply(value: Any?): Any? {
        // The value must be a ByteArray, or the cast throws ClassCastException before b is
        // reached.
        return TransportClientModule.b(value as ByteArray)
    }

    override fun onFailure(it: Exception) {
        // Variant 8 and every other value log the same message under the same tag and differ only
        // in formatting.
        when (variant) {
            8 -> {
                Timber.tag("ReviewProcess").d("addOnFailureListener: %s", it.message)
                return
            }
            else -> {
                Timber.tag("ReviewProcess").d("addOnFailureListener, reason=${it.message}")
                return
            }
        }
    }
}
