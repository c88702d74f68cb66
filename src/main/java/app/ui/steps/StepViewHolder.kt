/*
 * Looks up the step row's child views once per holder and bundles them into a MultiStateHolder
 * exposed as binding.
 */
package app.ui.steps

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.R
import app.state.MultiStateHolder
import viewutil.ViewFinder
import androidx.recyclerview.widget.RecyclerView

class StepViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val binding = view.run {
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        // Each required child throws a NullPointerException naming the missing resource;
        // clStepContent is only checked for presence and is not kept.
        val descriptionView = ViewFinder.findChildViewById(R.id.tvStepDesc, this) as AppCompatTextView?
            ?: throw missingView(R.id.tvStepDesc)
        val indicatorView = ViewFinder.findChildViewById(R.id.ivStepIndicator, this) as AppCompatImageView?
            ?: throw missingView(R.id.ivStepIndicator)
        val lineView = ViewFinder.findChildViewById<View>(R.id.line, this)
            ?: throw missingView(R.id.line)
        ViewFinder.findChildViewById(R.id.clStepContent, this) as ConstraintLayout?
            ?: throw missingView(R.id.clStepContent)
        val titleView = ViewFinder.findChildViewById(R.id.tvStepTitle, this) as AppCompatTextView?
            ?: throw missingView(R.id.tvStepTitle)
        // AdapterItem casts primary and quaternary to text views and secondary to an image view,
        // so reordering these arguments can break those casts.
        MultiStateHolder(this as ConstraintLayout, descriptionView, indicatorView, lineView, titleView, 14)
    }
}
