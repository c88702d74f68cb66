/*
 * Sets a view's bottom padding to its initial bottom padding plus the window's bottom inset,
 * leaving the other sides unchanged.
 */
package ai.moises.ui.tabnavigation

import ai.moises.extension.getBottomInset
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Starting from initialPadding keeps repeated dispatches from stacking insets.
 */
public val BottomWindowInsetListener: InsetsPaddingListener = { view: View, windowInsets: WindowInsetsCompat, initialPadding: Rect, _: Rect ->
    val bottomInset = initialPadding.bottom + windowInsets.getBottomInset()

    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
}
