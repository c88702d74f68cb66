/*
 * Fits the bottom navigation view to the system bottom inset. It first stores the view's measured
 * height plus a default dimension in the view model's shared uiUtils, then grows the view's height
 * and bottom padding by the inset.
 */
package ai.moises.ui.tabnavigation

import ai.moises.extension.getBottomInset
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

internal class BottomNavigationHeightListener(
    private val fragment: TabNavigationFragment,
    private val bottomNavigationHeight: Int,
) : InsetsPaddingListener {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat, padding: Rect, margin: Rect) {
        val uiUtils = fragment.viewModel.uiUtils
        // Reads the height measured before this resize, so the stored value does not include the
        // new inset.
        uiUtils.currentDimension = view.measuredHeight.toFloat() + uiUtils.defaultDimension

        view.updateLayoutParams {
            height = windowInsetsCompat.getBottomInset() + bottomNavigationHeight
        }
        view.updatePadding(bottom = windowInsetsCompat.getBottomInset())
    }
}
