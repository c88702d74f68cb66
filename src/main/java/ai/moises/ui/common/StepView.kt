/*
 * Draws a centred row of square step indicators. setStepsSize appends one view per step, styled by
 * stepsStyle at the moment each view is added, and setCurrentStep marks one of them selected. Set
 * stepsStyle before calling setStepsSize, and call setStepsSize only once, because it never
 * removes existing children.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.iterator
import app.accessibility.AccessibilityDelegateAdapter
import app.accessibility.AttributeApplier

internal class StepView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context,
    attrs,
    0
) {

    private companion object {
        const val NORMAL_STYLE = 0
        const val WARNING_STYLE = 1
    }

    private val stepWidth =
        context.resources.getDimension(R.dimen.text_system_dimension_18).toInt()
    private val stepMargin =
        context.resources.getDimension(R.dimen.space_system_dimension_4).toInt()

    var stepsStyle = NORMAL_STYLE

    /**
     * One-based, while setCurrentStep takes a zero-based index.
     */
    var currentStep = 1
        private set

    init {
        gravity = Gravity.CENTER
        AttributeApplier(17, this).applyAttributes(attrs)
        isFocusable = true
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegateAdapter(this, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_ACCESSIBILITY_STEP_VIEW))
    }

    fun setCurrentStep(current: Int) {
        // For example, setCurrentStep(0) stores 1 and selects only the first child. An index past
        // the last child stores a value but selects no child.
        currentStep = current + 1;
        this@StepView.iterator().asSequence().forEachIndexed { index, item ->
            item.isSelected = index == current
        }
    }

    fun setStepsSize(size: Int) {
        for (i in 0 until size) {
            val isFirst = i == 0
            // Every step is stepWidth square, and every step after the first gets stepMargin as
            // its start margin.
            val params = LayoutParams(stepWidth, stepWidth).apply {
                if (!isFirst) marginStart = stepMargin
            }
            addView(View(context).apply {
                layoutParams = params
                // A style other than 0 or 1 leaves the step with no background.
                when (stepsStyle) {
                    NORMAL_STYLE ->
                        setBackgroundResource(R.drawable.background_status_step_in_processing)

                    WARNING_STYLE ->
                        setBackgroundResource(R.drawable.background_status_step_waiting)
                }
            })
        }
    }
}
