/*
 * Builds an action-button row. It looks up the title, value and action button views and throws if
 * any of them is missing. It then wraps them in an ActionButtonInfoBinding and attaches a
 * DebouncedClickListener to the button only, not to the whole row.
 */
package ai.moises.ui.accountinfo

import ai.moises.R
import ai.moises.databinding.ActionButtonInfoBinding
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.DebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewLookup

class ActionButtonViewHolder(val view: View, val onItemClicked: (RecyclerView.ViewHolder) -> Unit) : RecyclerView.ViewHolder(view) {
  val binding: ActionButtonInfoBinding

  init {
    // The exception message uses getResourceName to give the full resource name of the id that was
    // not found.
    val title = ViewLookup.findView(R.id.title, view) as ScalaUITextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
    val value = ViewLookup.findView(R.id.value, view) as ScalaUITextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.value))
    val actionButton = ViewLookup.findView(R.id.actionButton, view) as ScalaUIButton?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionButton))
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    binding = ActionButtonInfoBinding(view as ConstraintLayout, title, value, actionButton)
    actionButton.setOnClickListener(DebouncedClickListener(4, actionButton, this))
  }
}
