package app.ui.steps

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.R
import app.state.MultiStateHolder
import p7.i_2
import q5.o0

class StepViewHolder(
    view: View
) : o0(view) {
    /**
     * The binding is built once, when the holder is created. A missing child throws
     * NullPointerException naming the resource, so a layout mismatch fails at inflation rather
     * than at bind.
     */
    val binding = view.run {
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        val descriptionView = i_2.t(R.id.tvStepDesc, this) as AppCompatTextView?
            ?: throw missingView(R.id.tvStepDesc)
        val indicatorView = i_2.t(R.id.ivStepIndicator, this) as AppCompatImageView?
            ?: throw missingView(R.id.ivStepIndicator)
        val lineView = i_2.t(R.id.line, this)
            ?: throw missingView(R.id.line)
        i_2.t(R.id.clStepContent, this) as ConstraintLayout?
            ?: throw missingView(R.id.clStepContent)
        val titleView = i_2.t(R.id.tvStepTitle, this) as AppCompatTextView?
            ?: throw missingView(R.id.tvStepTitle)
        // The root view must be a ConstraintLayout. Otherwise this cast throws ClassCastException.
        MultiStateHolder(this as ConstraintLayout, descriptionView, indicatorView, lineView, titleView, 14)
    }
}
