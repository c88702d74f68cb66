/*
 * Serves one kind of RecyclerView row per adapter instance: step items, a Compose block, a section
 * label, or a hide button. The constructor picks viewType and payload, and getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on viewType and cast payload back. Compose
 * content and the label are set when the holder is created; step rows and the hide click are set
 * at each bind.
 */
package app.ui.steps

import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.CommonViewHolder
import ai.moises.ui.featuresconfig.FeatureConfigViewHolder
import ai.moises.ui.home.adapters.TaskHideViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.transform.ConstraintBinding
import app.ui.click.DebouncedClickListener
import viewutil.ViewFinder
import androidx.recyclerview.widget.RecyclerView

class AdapterItem: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed per instance: 0 steps, 1 Compose, 2 label, 3 hide. getItemViewType is not overridden,
     * so RecyclerView sees a single view type.
     */
    val viewType: Int
    val payload: Any

    constructor(steps: List<Step>) {
        viewType = 0
        payload = steps
    }

    constructor(content: @Composable () -> Unit) {
        viewType = 1
        payload = content
    }

    constructor(sectionLabel: String) {
        viewType = 2
        payload = sectionLabel
    }

    constructor(onClickHide: () -> Unit) {
        viewType = 3
        payload = onClickHide
    }

    /**
     * Only the steps form can have other than one row; an empty step list gives zero rows.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> {
            (payload as List<*>).size
        }

        1 -> {
            1
        }

        2 -> {
            1
        }

        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val stepViewHolder = holder as StepViewHolder
                val steps = payload as List<Step>
                val step = steps[position]

                // The current step is the last selected one, or -1 if none is selected. With
                // selected flags true, true, false, current is 1, so only row 0 marks its tertiary
                // view selected.
                val currentStepPosition = steps.indexOfLast { it.selected }
                val isCurrentStep = currentStepPosition == position

                // The last row hides the tertiary view because no step follows it.
                val isLastItem = position == steps.size - 1

                stepViewHolder.binding.run {
                    (quaternary as AppCompatTextView).text = step.title
                    (primary as AppCompatTextView).text = step.description
                    (secondary as AppCompatImageView).run {
                        setImageResource(step.icon)
                        isSelected = step.selected
                    }
                    (tertiary as View).run {
                        visibility = if (isLastItem) View.GONE else View.VISIBLE
                        isSelected = !isCurrentStep && step.selected
                    }
                }
            }

            1 -> {
                // The content is set when the holder is created
            }

            2 -> {
                // The section label is set when the holder is created
            }

            else -> {
                // A new debounced listener replaces the old one on each bind, built from the
                // button and the holder.
                val taskHideViewHolder = holder as TaskHideViewHolder
                val hideButton: View = taskHideViewHolder.binding.demoTasksHeaderHideButton as AppCompatImageButton
                hideButton.setOnClickListener(
                    DebouncedClickListener(
                        28,
                        hideButton,
                        taskHideViewHolder
                    ))
            }
        }
    }

    /**
     * The second argument is the view type passed by RecyclerView and goes unused; the choice
     * comes from the viewType property.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = parent.inflateView(ai.moises.R.layout.constraint_layout_step_item, false)
                StepViewHolder(view)
            }

            1 -> {
                // The lambda is set as the content once, here.
                val composeView = ComposeView(parent.context)
                @Suppress("UNCHECKED_CAST")
                composeView.setContent(payload as @Composable () -> Unit)
                CommonViewHolder(composeView)
            }

            2 -> {
                val viewHolder = parent.inflateView(ai.moises.R.layout.layout_feature_config, false)
                val sectionLabel = payload as String
                val featureConfigViewHolder = FeatureConfigViewHolder(viewHolder)
                // A layout without tvSectionLabel fails here, with the resource name in the
                // message.
                val labelView = ViewFinder.findChildViewById(ai.moises.R.id.tvSectionLabel, viewHolder) as ScalaUITextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            viewHolder.resources.getResourceName(ai.moises.R.id.tvSectionLabel)
                    )
                ConstraintBinding(viewHolder as ConstraintLayout, labelView)
                labelView.text = sectionLabel

                featureConfigViewHolder
            }

            else -> {
                val view = parent.inflateView(ai.moises.R.layout.hide_layout_item, false)
                // The hide callback goes to the holder at creation; the click listener is attached
                // later in onBindViewHolder.
                val holder = TaskHideViewHolder(view, payload as () -> Unit)
                holder
            }
        }

    }
}
