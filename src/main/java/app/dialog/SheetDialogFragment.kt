/*
 * This base bottom-sheet dialog fragment applies the app's sheet style, sets the window width to a
 * fraction of the screen width, and attaches the show and key listeners to the dialog it builds.
 * The show listener reads fullHeight when the dialog appears, so set it before showing.
 * onDismissCallback runs on every dismissal, before the base class handles it.
 */
package app.dialog

import ai.moises.R
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dimens.TypedValueCache
import rounding.RoundingUtils

open class SheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read by BottomSheetShowListener at show time. Changing it later only matters on the next
     * show.
     */
    var fullHeight: Boolean = false
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, which comes before onCreateDialog builds the dialog, so
        // the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onStart() {
        super.onStart()
        // The width is screen width times a ratio from resources, rounded. For example, 1080 px ×
        // 0.8 gives 864 px. The height fills the parent.
        val widthRatio = TypedValueCache.getFloat(requireContext(), R.dimen.standardMediaWidth)
        val width = RoundingUtils.roundToInt(
            Resources.getSystem().displayMetrics.widthPixels * widthRatio,
        )
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requestFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@SheetDialogFragment))
            // The two listeners keep a reference to this fragment so they can read fullHeight and
            // call dismiss.
            setOnKeyListener(DialogBackKeyListener(this@SheetDialogFragment))
        }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback is invoked before the base class does its own dismissal handling.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
