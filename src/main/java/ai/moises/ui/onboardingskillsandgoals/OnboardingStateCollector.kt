/*
 * Implements one FlowCollector with two roles, chosen by kind. Kind 0 renders onboarding UI state
 * into the fragment's views. Any other kind stores an emitted skill list on the view model and
 * recomputes the start button flag. The owner must be of the type its kind expects, or the cast
 * fails with a ClassCastException.
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.data.model.InstrumentSkill
import ai.moises.extension.StringUtils
import ai.moises.scalaui.component.button.ScalaUIButton
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.FlowCollector

class OnboardingStateCollector(
    private val owner: Any,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val uiState = value as OnboardingSkillAndGoalsUiState
                val currentStep = uiState.currentStep
                val fragment = owner as OnboardingSkillAndGoalsFragment
                val pattern = fragment.getString(2132018430)
                val target = currentStep.toString()
                // Fills the {{1}} and {{2}} placeholders with the step and the total; for example,
                // step 1 of 2 puts "1" and "2" in their places.
                val destination = pattern.replace("{{1}}", target, false).replace("{{2}}", uiState.totalSteps.toString(), false)
                val binding = fragment.binding
                val context = fragment.requireContext()
                // Builds a spannable from the filled-in text with no click listener attached.
                val string = StringUtils.toSpannableWithListenerDefaults(
                    destination,
                    context,
                    null,
                    2130969064,
                )
                (binding.quaternary as AppCompatTextView).text = string
                (binding.quinary as AppCompatTextView).setText(uiState.title)
                val playBtn = binding.tertiary as ScalaUIButton
                playBtn.isEnabled = uiState.isStartPlayingBtEnabled
                // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                playBtn.visibility = if (uiState.isStartPlayingBtVisible) View.VISIBLE else View.GONE
                val pendingPage = uiState.currentPage
                // A currentPage of 0 is never pushed to the pager.
                if (pendingPage != 0) {
                    val pager = binding.secondary as ViewPager2
                    // The pager only moves, with a smooth scroll, when it is not already on the
                    // requested item.
                    if (pager.getCurrentItem() != pendingPage) {
                        pager.setCurrentItem(pendingPage, true)
                    }
                }
            }
            else -> {
                val skills = value as List<InstrumentSkill>?
                val viewModel = owner as OnboardingSkillAndGoalsViewModel
                viewModel.skills = skills
                val uiState = viewModel._uiState
                // This compare-and-set loop retries when another update changes the state between
                // the read and the write, so concurrent onPageSelected updates are not
                // overwritten.
                while (true) {
                    val current = uiState.value
                    // Without an instrument whose skill is set the start button stays disabled.
                    val isStartPlayingBtEnabled = viewModel.hasSkills(skills)
                    if (uiState.compareAndSet(current, current.copy(isStartPlayingBtEnabled = isStartPlayingBtEnabled))) {
                        break
                    }
                }
            }
        }
    }
}
