/*
 * Binds one premium benefit row. The constructor looks up seven child views by resource id and
 * throws NullPointerException naming the first missing one, so a layout without any of them fails
 * when the holder is created. Five of the views go into binding, which PremiumBenefitAdapter reads
 * to set the title and toggle the right-hand markers. The whole row gets a debounced click
 * listener.
 */
package ai.moises.ui.common.premiumbenefitslist

import app.state.MultiStateHolder
import app.ui.click.DebouncedClickListener
import viewutil.ViewFinder

import ai.moises.scalaui.component.textview.ScalaUITextView

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class BenefitViewHolder(view: View, val onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter casts secondary to the divider, tertiary to the title, quaternary to the web
     * icon container and quinary to the soon container, so the constructor argument order must
     * keep that mapping.
     */
    val binding: MultiStateHolder

    init {
        // Every view of the item layout must be present, even those not kept in the binding
        val divider = ViewFinder.findChildViewById(2131362167, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362167))
        val title = ViewFinder.findChildViewById(2131362464, view) as ScalaUITextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362464))
        // Looked up only to check that it exists; the result is dropped.
        ViewFinder.findChildViewById(2131362842, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362842))
        val rightIconContainer = ViewFinder.findChildViewById(2131362845, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362845))
        val rightSoonContainer = ViewFinder.findChildViewById(2131362847, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362847))
        ViewFinder.findChildViewById(2131363049, view) as ScalaUITextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363049))
        ViewFinder.findChildViewById(2131363223, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363223))

        binding = MultiStateHolder(view as ConstraintLayout, divider, title, rightIconContainer, rightSoonContainer, 13)
        view.setOnClickListener(DebouncedClickListener(18, view, this))
    }
}
