/*
 * On attach it unregisters itself and asks for window insets to be dispatched to the view again.
 * Detach does nothing, and both mode branches act the same.
 */
package ai.moises.extension

import android.view.View
import androidx.core.view.ViewCompat

class InsetsAttachListener(private val mode: Int) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) {
        when (mode) {
            0 -> { }
            else -> { }
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        when (mode) {
            0 -> {
                // Removal means the insets request happens only on the first attach.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }
            else -> {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }
        }
    }
}
