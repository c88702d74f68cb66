/*
 * When the sheet dialog is shown, this finds its Material bottom sheet view, stretches it to the
 * full screen height if the owner asks for that, and opens it fully expanded.
 */
package app.dialog

import ai.moises.R
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val owner: SheetDialogFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInter: DialogInterface) {
        with(owner) {
            val dialog = dialogInter as BottomSheetDialog
            // If the dialog has no view with this id, nothing is changed and the sheet keeps its
            // default behaviour.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                if (fullHeight) {
                    bottomSheet.layoutParams.let {
                        // System display metrics give the whole screen height in pixels, not the
                        // window height. Reassigning layoutParams makes the view apply the new
                        // height.
                        it.height = Resources.getSystem().displayMetrics.heightPixels
                        bottomSheet.layoutParams = it
                    }
                }
                BottomSheetBehavior.from(bottomSheet).apply {
                    // A peek height equal to the screen height plus the expanded state opens the
                    // sheet all the way, with or without fullHeight.
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
