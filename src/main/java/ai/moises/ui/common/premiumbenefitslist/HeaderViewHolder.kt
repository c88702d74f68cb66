/*
 * Holds the optional list header row and fails at creation with NullPointerException if the text
 * view is missing from the layout.
 */
package ai.moises.ui.common.premiumbenefitslist

import app.util.TaggedHolder
import viewutil.ViewFinder

import ai.moises.scalaui.component.textview.ScalaUITextView

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TaggedHolder

    init {
        val headerText = ViewFinder.findChildViewById(2131361954, view) as ScalaUITextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361954))
        // PremiumBenefitAdapter sets the header string through binding.secondary, cast to
        // ScalaUITextView.
        binding = TaggedHolder(12, view as FrameLayout, headerText)
    }
}
