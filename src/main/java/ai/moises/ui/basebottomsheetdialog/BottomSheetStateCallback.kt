/*
 * Tracks the last slide offset of a bottom sheet and uses it when the sheet starts settling. A
 * small downward pull restores the expanded state, and a larger one dismisses the owner.
 */
package ai.moises.ui.basebottomsheetdialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
    val behavior: BottomSheetBehavior<*>,
    val owner: BaseBottomSheetDialogFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Latest offset reported by onSlide. It starts at 0, and negative values mean the sheet is
     * below its collapsed position.
     */
    var slideOffset = 0f

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.slideOffset = slideOffset
    }

    // Snaps back to expanded unless the sheet was pulled down far enough to dismiss it.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_SETTLING) {
            // For example, a release at -0.2 re-expands the sheet, while a release at -0.4
            // dismisses it. States other than SETTLING are ignored.
            if (slideOffset >= -0.25f) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                owner.dismiss()
            }
        }
    }
}
