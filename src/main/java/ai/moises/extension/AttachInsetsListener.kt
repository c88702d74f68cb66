/*
 * Waits for a view to attach, then passes the target view's insets and the stored padding and
 * margin rects to the callback. Null insets skip the callback.
 */
package ai.moises.extension

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.S
import callbacks.InsetsPaddingListener

class AttachInsetsListener(
    private val listenedView: View,
    private val targetView: View,
    private val callback: InsetsPaddingListener,
    private val paddingRect: Rect,
    private val marginRect: Rect,
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) { }

    override fun onViewAttachedToWindow(view: View) {
        // Removed first, so the callback fires at most once through this listener.
        listenedView.removeOnAttachStateChangeListener(this)
        val insets: WindowInsetsCompat? = S.a(targetView)
        insets?.let { callback.invoke(targetView, it, paddingRect, marginRect) }
    }
}
