/*
 * A FrameLayout that inflates its own content into itself and requires a RecyclerView in that
 * content. Construction fails with a NullPointerException that names the resource when the
 * RecyclerView is missing. Steps appear only after setup is called.
 */
package ai.moises.ui.common.stepslist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ai.moises.databinding.StepsListViewBinding
import app.ui.steps.AdapterItem
import app.ui.steps.Step
import app.accessibility.AttributeApplier
import viewutil.ViewFinder

/**
 * This View inflates a [RecyclerView] and arranges all the steps in it.
 */
class StepsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: StepsListViewBinding

    init {
        // Passing this as the root attaches the inflated views directly under this frame.
        LayoutInflater.from(context).inflate(2131558750, this)
        val recyclerView = ViewFinder.findChildViewById(2131362821, this) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131362821)
            )
        binding = StepsListViewBinding(this, recyclerView)
        AttributeApplier(this)
            .applyAttributes(attrs)
    }

    fun setup(steps: List<Step>) {
        // Each call installs a new adapter, so only the most recent list of steps is shown.
        binding.recyclerView.adapter = AdapterItem(steps)
    }
}
