/*
 * Builds a clickable row whose root must be a RelativeLayout. The root is passed twice to
 * ClickableInfoBinding, and the whole row, not only the title, gets the DebouncedClickListener.
 */
package ai.moises.ui.accountinfo

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.widget.RelativeLayout
import ai.moises.databinding.ClickableInfoBinding
import app.ui.click.DebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewLookup

class ClickableInfoViewHolder(val view: View, val onItemClicked: (RecyclerView.ViewHolder) -> Unit) : RecyclerView.ViewHolder(view) {
  val binding: ClickableInfoBinding

  init {
    val layout = view as RelativeLayout
    val title = ViewLookup.findView(2131363100, view) as ScalaUITextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363100))
    binding = ClickableInfoBinding(layout, layout, title)
    layout.setOnClickListener(DebouncedClickListener(5, layout, this))
  }
}
