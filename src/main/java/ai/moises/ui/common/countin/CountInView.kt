/*
 * Hosts the count-in layout and passes its size and one-based current value on to the step ring.
 * Any change to either value schedules setCurrentStep through post, so the highlight is applied on
 * a later main-loop pass rather than immediately.
 */
package ai.moises.ui.common.countin

import ai.moises.databinding.CountInViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class CountInView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = CountInViewBinding.inflate(LayoutInflater.from(context), this, true)
    var isStarted: Boolean = false
    /**
     * Starting at 1 highlights the first arc, because the step index is the value minus one.
     */
    var currentValue = INITIAL_VALUE + 1
        set(value) {
            if (field != value) {
                setupCurrentValue(value)
            }
            field = value
        }
    var size = 0
        set(value) = run {
            if (field != value) {
                with(binding) {
                    // The step view rebuilds its arcs first, and then the current value is
                    // reapplied to the new arcs.
                    countInStep.size = value
                    setupCurrentValue(currentValue)
                }
            }
            field = value
        }

    init {
        setupCurrentValue(currentValue)
    }

    fun setupCurrentValue(countValue: Int) {
        // Posting defers the update until after pending layout and attach work.
        post {
            binding.apply {
                countInStep.setCurrentStep(countValue - 1)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
