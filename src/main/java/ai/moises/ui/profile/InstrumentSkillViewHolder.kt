/*
 * Holds one instrument row in the profile skills list and binds its icon, name and skill views
 * from the inflated row when the holder is created. Clicks on the whole row go through a
 * DebouncedClickListener to the callback the adapter supplies.
 */
package ai.moises.ui.profile

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.lyrics.DebouncedClickListener
import ai.moises.databinding.ItemUserInstrumentsBinding
import viewutil.ViewFinder

class InstrumentSkillViewHolder(root: View, onClickListener: () -> Unit) : RecyclerView.ViewHolder(root) {

    val binding: ItemUserInstrumentsBinding = bind(root)

    init {
        // The callback takes no arguments, so it cannot tell which row was tapped.
        root.setOnClickListener(DebouncedClickListener(2, root, onClickListener))
    }

    private companion object {
        // Looks up the item's child views and fails with the id's resource name when one is missing.
        fun bind(root: View): ItemUserInstrumentsBinding {
            // Holds the id being looked up, so the error names the first view that was not found.
            var missingId = 2131362450
            val icon = ViewFinder.findChildViewById(2131362450, root) as AppCompatImageView?
            if (icon != null) {
                missingId = 2131362451
                val name = ViewFinder.findChildViewById(2131362451, root) as ScalaUITextView?
                if (name != null) {
                    missingId = 2131362935
                    val skill = ViewFinder.findChildViewById(2131362935, root) as ScalaUITextView?
                    if (skill != null) {
                        // The root is cast to ConstraintLayout, so a row layout with any other
                        // root type throws ClassCastException.
                        return ItemUserInstrumentsBinding(root as ConstraintLayout, icon, name, skill)
                    }
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
