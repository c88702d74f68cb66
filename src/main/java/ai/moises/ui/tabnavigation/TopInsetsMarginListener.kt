/*
 * Sets the content container's top margin to the window's top inset. The passed view, padding and
 * margin are ignored, and nothing changes when the binding has no content container.
 */
package ai.moises.ui.tabnavigation

import ai.moises.extension.getTopInset
import ai.moises.extension.updateMargin
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

internal class TopInsetsMarginListener(
    private val fragment: TabNavigationFragment
) : InsetsPaddingListener {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat, padding: Rect, margin: Rect) = fragment.viewBinding.contentContainer?.updateMargin(top = windowInsetsCompat.getTopInset()) ?: Unit
}
