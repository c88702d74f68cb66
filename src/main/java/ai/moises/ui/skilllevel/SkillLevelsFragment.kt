/*
 * Inflates a picker with three skill-level options and highlights the one that matches the
 * instrument skill, taken from the arguments or already held by the view model. A tapped option is
 * reported as a fragment result. onCreateView must run first, because onViewCreated reads the
 * lateinit binding it sets.
 */
package ai.moises.ui.skilllevel

import ai.moises.R
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.extension.getChildrenList
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.SkillLevelOptionView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings

import ai.moises.databinding.FragmentSkillLevelsBinding

class SkillLevelsFragment : Fragment() {
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: FragmentSkillLevelsBinding
    private val viewModel by viewModels<InstrumentSkillViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558550, container, false)
        // Holds the id being looked up, so a missing view can be reported
        var id = 2131362487
        // Each view is looked up only if every earlier one was found, so the exception names the
        // first missing id.
        val levelsContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362487)
        if (levelsContainer != null) {
            id = 2131362938
            val beginner = ViewBindings.findChildViewById<SkillLevelOptionView>(view, 2131362938)
            if (beginner != null) {
                id = 2131362939
                // This text view must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<ScalaUITextView>(view, 2131362939) != null) {
                    id = 2131362940
                    val intermediate = ViewBindings.findChildViewById<SkillLevelOptionView>(view, 2131362940)
                    if (intermediate != null) {
                        id = 2131362941
                        val pro = ViewBindings.findChildViewById<SkillLevelOptionView>(view, 2131362941)
                        if (pro != null) {
                            // The inflated root is assumed to be a LinearLayoutCompat; any other
                            // root type throws ClassCastException.
                            val root = view as LinearLayoutCompat
                            viewBinding = FragmentSkillLevelsBinding(root, levelsContainer, beginner, intermediate, pro)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        val instrumentSkill = args?.getParcelable<InstrumentSkill>("arg_instrument_skill")
        // Only a non-null argument replaces the view model's value, so an absent argument keeps
        // the skill it already holds.
        instrumentSkill?.let { viewModel.instrumentSkill = it }
        // With a null skill no selection is changed; otherwise exactly one of the three options is
        // selected.
        viewModel.instrumentSkill?.skill?.let {
            viewBinding.beginner.isSelected = it == Skill.BEGINNER
            viewBinding.intermediate.isSelected = it == Skill.INTERMEDIATE
            viewBinding.pro.isSelected = it == Skill.PRO
        }
        viewBinding.levelsContainer.getChildrenList().forEach {
            it.setOnClickListener {
                // A child whose id matches none of the three options maps to null, and that null
                // is still sent.
                val skill = when (it.id) {
                    R.id.beginner -> Skill.BEGINNER
                    R.id.intermediate -> Skill.INTERMEDIATE
                    R.id.pro -> Skill.PRO
                    else -> null
                }

                // Posted on the parent fragment manager, so only a listener registered there for
                // this key sees the choice; this fragment does not close itself.
                parentFragmentManager.setFragmentResult(
                    "SELECTED_SKILL_RESULT",
                    bundleOf("SELECTED_SKILL" to skill)
                )
            }
        }
    }
}
