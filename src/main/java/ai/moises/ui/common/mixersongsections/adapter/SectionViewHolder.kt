/*
 * Holds a section row and its binding; construction looks up the section button in the inflated
 * row, and the adapter reads the binding on each bind.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.ItemSongSectionBinding
import androidx.recyclerview.widget.RecyclerView
internal class SectionViewHolder(val adapter: SongSectionsAdapter, itemView: View) :
  RecyclerView.ViewHolder(itemView) {
  val binding: ItemSongSectionBinding

  init {
    // Fails at creation, naming the resource, if the layout lacks the button.
    val button = viewutil.ViewFinder.findChildViewById(2131362885, itemView) as ScalaUISectionButton?
      ?: throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(2131362885)
      )
    binding = ItemSongSectionBinding(itemView as ConstraintLayout, button)
  }
}
