/*
 * Pads a CoordinatorLayout's top and bottom by the window insets, added to the padding it had when
 * constructed.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.bottomInset
import ai.moises.extension.topInset

class CoordinatorAvoidWindowsInsetsLayout(context: Context, set: AttributeSet?) : CoordinatorLayout(context, set, 0) {
    init {
        // Captured once, so repeated inset callbacks don't stack onto padding that already
        // includes insets.
        val initialPaddingTop = paddingTop
        val initialPaddingBottom = paddingBottom
        applyPaddingAndMarginListener { _, windowInsets, _, _ ->
            setPadding(
                paddingLeft,
                windowInsets.topInset + initialPaddingTop,
                paddingRight,
                windowInsets.bottomInset + initialPaddingBottom,
            )
        }
    }
}
