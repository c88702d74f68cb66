package ai.moises.ui.playlist.editplaylist

import ai.moises.data.dao.BaseDialogBinding
import ai.moises.ui.basebottomsheetdialog.BottomSheetTouchListener
import ai.moises.ui.common.TextFieldView
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import callback.PlayableTaskProvider
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewFinder

class PlaylistDetailsViewHolder(
    view: View,
    onTextChangedHandler: PlayableTaskProvider?,
) : RecyclerView.ViewHolder(view) {
    val binding: BaseDialogBinding

    init {
        // A missing child fails here with the resource name, instead of failing later at bind
        // time.
        val inputDescription =
            ViewFinder.findChild(2131362144, view) as TextFieldView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362144),
                )
        val inputTitle =
            ViewFinder.findChild(2131363106, view) as TextFieldView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363106),
                )
        // The description goes in firstView and the title in secondView. PlaylistDetailsAdapter
        // relies on this order when binding.
        binding = BaseDialogBinding(view as LinearLayoutCompat, 8, inputDescription, inputTitle)

        // A null Editable is passed on as an empty string, so handlers always get a non-null
        // value.
        inputTitle.addTextChangedListener { editable: Editable? ->
            onTextChangedHandler?.onTitleChanged(editable?.toString().orEmpty())
        }

        inputDescription.addTextChangedListener { editable: Editable? ->
            onTextChangedHandler?.onDescriptionChanged(editable?.toString().orEmpty())
        }
        inputDescription.setOnTouchListener(BottomSheetTouchListener(this, 2))
    }
}
