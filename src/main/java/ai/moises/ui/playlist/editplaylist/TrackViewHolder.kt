/*
 * Holds one track row. It builds the row's view binding by hand from the inflated view and sends a
 * click anywhere on the row to the given callback, together with this holder.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.scalaui.component.toast.TaggedClickListener
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.TrackItemBinding
import viewutil.ViewBindings

class TrackViewHolder(
    view: View,
    onItemClicked: (TrackViewHolder) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Child views are looked up in order: drag handle, title, check. The first absent one stops
     * the search, and missingId is left holding its id.
     */
    val binding: TrackItemBinding = run {
        // Holds the id being looked up so a missing view can be reported by name.
        var missingId = 2131362749
        val dragHandle = ViewBindings.findChildViewById(2131362749, view) as AppCompatImageButton?
        if (dragHandle != null) {
            missingId = 2131362773
            val title = ViewBindings.findChildViewById(2131362773, view) as ScalaUITextView?
            if (title != null) {
                missingId = 2131362775
                val check = ViewBindings.findChildViewById(2131362775, view) as AppCompatImageView?
                if (check != null) {
                    return@run TrackItemBinding(view as FrameLayout, dragHandle, title, check)
                }
            }
        }
        // A missing child makes construction fail with an exception naming its resource, instead
        // of producing a binding with null views.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        // The holder is passed along so the click handler can read its current position and
        // binding.
        view.setOnClickListener(TaggedClickListener(7, onItemClicked, this))
    }
}
