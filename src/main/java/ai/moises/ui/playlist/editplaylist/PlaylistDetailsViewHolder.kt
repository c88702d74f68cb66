/*
 * Builds the binding for the playlist details row by locating its two text fields in the inflated
 * view. It then reports every finished text change in them to the given listener. Both fields are
 * required and the root must be a LinearLayoutCompat, so a layout missing either field or with
 * another root fails while the holder is built.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.databinding.CreatePlaylistDetailsBinding
import ai.moises.ui.basebottomsheetdialog.BottomSheetTouchListener
import ai.moises.ui.common.TextFieldView
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewFinder

class PlaylistDetailsViewHolder(
    view: View,
    onTextChangedHandler: PlaylistDetailsListener?,
) : RecyclerView.ViewHolder(view) {
    val binding: CreatePlaylistDetailsBinding

    init {
        // A missing view throws NullPointerException naming the id's resource, so the failure
        // points at the layout and not at a later null access.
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
        binding = CreatePlaylistDetailsBinding(view as LinearLayoutCompat, inputDescription, inputTitle)

        // A null Editable is reported as an empty string, and with a null handler edits are not
        // reported at all.
        inputTitle.addTextChangedListener(afterTextChanged = { editable: Editable? ->
            onTextChangedHandler?.updateTitle(editable?.toString().orEmpty())
        })

        inputDescription.addTextChangedListener(afterTextChanged = { editable: Editable? ->
            onTextChangedHandler?.updateDescription(editable?.toString().orEmpty())
        })
        inputDescription.setOnTouchListener(BottomSheetTouchListener(this, 2))
    }
}
