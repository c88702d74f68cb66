/*
 * Shows SkillLevelsFragment inside a bottom sheet, records the option it reports, and closes. On
 * dismissal it posts the instrument skill with that option to its own parent. The view model keeps
 * the original instrument skill and the chosen skill apart so the two can be compared when the
 * sheet closes.
 */
package ai.moises.ui.skilllevel

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

class SkillLevelsSelectorDialogFragment : BaseBottomSheetDialogFragment() {
    private val viewModel by viewModels<SkillLevelViewModel>()
    private val resultKeys = arrayOf("SELECTED_SKILL_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val instrumentSkill = arguments?.getParcelable<InstrumentSkill>("ARG_INSTRUMENT_SKILL")
        viewModel.instrumentSkill = instrumentSkill
        // Seeding the chosen skill with the current value means a sheet closed without a tap
        // reports no change.
        viewModel.skill = instrumentSkill?.skill
        setFragmentContent(
            SkillLevelsFragment().apply {
                arguments = bundleOf(
                    "arg_instrument_skill" to this@SkillLevelsSelectorDialogFragment.viewModel.instrumentSkill
                )
            },
            "ai.moises.ui.skilllevel.SkillLevelsFragment",
            false,
            null
        )
        registerFragmentResultListeners(
            childFragmentManager,
            resultKeys,
            ::handleFragmentResult
        )
    }

    private fun handleFragmentResult(resultKey: String, result: Bundle) {
        when (resultKey) {
            "SELECTED_SKILL_RESULT" -> {
                result.run {
                    // A missing value or one that is not a Skill becomes null.
                    val skill = get("SELECTED_SKILL") as? Skill
                    viewModel.skill = skill
                }
                // Dismissing leads to onDismiss, which sends the outcome.
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Holds null when the skill is unchanged. For example, original BEGINNER with chosen PRO
        // gives a copy with PRO, while chosen BEGINNER gives null.
        setFragmentResult(
            "INSTRUMENT_SKILL_RESULT",
            bundleOf(
                "INSTRUMENT_SKILL" to viewModel.instrumentSkill?.takeIf {
                    it.skill != viewModel.skill
                }?.copy(
                    skill = viewModel.skill
                )
            )
        )
        super.onDismiss(dialog)
    }
}
