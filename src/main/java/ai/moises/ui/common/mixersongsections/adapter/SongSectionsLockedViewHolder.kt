/*
 * Builds the binding for a locked section row by finding its locked button under a fixed resource
 * ID, failing with a NullPointerException that names the resource when the button is absent.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.scalaui.component.button.section.ScalaUISectionLockedButton
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.ItemSectionLockedBinding
import androidx.recyclerview.widget.RecyclerView
/**
 * View Holder for locked song section items.
 */
internal class SongSectionsLockedViewHolder(
    val adapter: SongSectionsAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val binding: ItemSectionLockedBinding

    init {
        val button = viewutil.ViewFinder.findChildViewById(2131362886, view) as ScalaUISectionLockedButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(2131362886)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = ItemSectionLockedBinding(view as ConstraintLayout, button)
    }
}
