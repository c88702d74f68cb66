/*
 * Builds a vertical bottom-sheet container with a sheet background and a centered drag-indicator
 * bar as its first child, so views added later stack below it.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class DefaultBottomSheetLayout(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0) {
    init {
        // VERTICAL, stacking children under the drag indicator.
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_bartok_bottom_sheet)
        // Inside with, this is the indicator View; addView resolves to the layout and adds it with
        // the sized params.
        with(View(context)) {
            setBackgroundResource(R.drawable.bg_bartok_indicator_drag)
            (LayoutParams(resources.getDimension(R.dimen.bottom_sheet_drag_indicator_width).toInt(), resources.getDimension(R.dimen.bottom_sheet_drag_indicator_height).toInt())).apply {
                gravity = Gravity.CENTER
                // Only the top margin comes from resources; other margins keep their LayoutParams
                // values.
                resources.getDimension(R.dimen.bottom_sheet_drag_indicator_margin_top).toInt().let {
                    setMargins(this.leftMargin, it, this.rightMargin, this.bottomMargin)
                }
            }.also { addView(this, it) }
        }
    }
}
