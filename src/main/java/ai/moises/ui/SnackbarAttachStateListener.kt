package ai.moises.ui

import android.view.View

/**
 * Waits until the activity's root view is attached, then shows the snackbar through
 * [MainActivity.showSnackBar], which can read the window insets by then. Acts once.
 */
internal class SnackbarAttachStateListener(
    private val root: View,
    private val anchorView: View?,
    private val text: String,
    private val activity: MainActivity,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        root.removeOnAttachStateChangeListener(this)
        activity.showSnackBar(anchorView, text)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
