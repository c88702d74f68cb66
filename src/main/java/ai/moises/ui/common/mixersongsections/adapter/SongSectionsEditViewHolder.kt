/*
 * Holds the edit row: construction looks up the overlay and the edit button inside the inflated
 * row and wraps them with the row in a binding. It fails with the resource name if either view is
 * missing. SongSectionsEditAdapter calls setupAccessibilityEditButton on each bind.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.extension.setButtonAccessibility
import ai.moises.scalaui.component.button.section.ScalaUISectionEditButton
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.ItemEditSongSectionBinding
import androidx.recyclerview.widget.RecyclerView
internal class SongSectionsEditViewHolder(
  val adapter: SongSectionsEditAdapter,
  itemView: View
) : RecyclerView.ViewHolder(itemView) {
  val binding: ItemEditSongSectionBinding

  init {
    val overlay = viewutil.ViewFinder.findChildViewById<android.view.View>(2131362201, itemView)
      ?: throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(2131362201)
      )
    val button = viewutil.ViewFinder.findChildViewById(2131362203, itemView) as ScalaUISectionEditButton?
      ?: throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(2131362203)
      )
    binding = ItemEditSongSectionBinding(itemView as ConstraintLayout, overlay, button)
  }

  fun setupAccessibilityEditButton(button: ScalaUISectionEditButton) {
    button.setButtonAccessibility(object : View.AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Reads the button's enabled state each time node info is built, so accessibility services
        // see the current value rather than the value at setup.
        info.isEnabled = button.isEnabled
      }
    })
  }
}
