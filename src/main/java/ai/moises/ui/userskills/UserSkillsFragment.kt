/*
 * Shows the user's instrument skills in a list and lets them change each skill. A click on an item
 * either toggles a skill in the view model directly or opens a skill-level dialog. That dialog's
 * choice comes back as a fragment result, which is also written to the view model. The view
 * model's observed list is sent to the adapter's differ. onCreateView must run before
 * onViewCreated, because the lateinit viewBinding is only set there.
 */
package ai.moises.ui.userskills

import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.UserSkillsDelegate
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.ui.skilllevel.SkillLevelsSelectorDialogFragment
import ai.moises.utils.PermissionHelper
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import viewutil.ViewLookup
import dagger.hilt.android.AndroidEntryPoint
import app.util.FragmentUserSkillsBinding
import javax.inject.Inject

@AndroidEntryPoint
class UserSkillsFragment : HiltFragmentBase(20) {
    @Inject
    lateinit var viewModelFactory: UserSkillsDelegate
    /**
     * Created lazily on first access; the fixed-ordering flag is null when the fragment has no
     * arguments.
     */
    private val viewModel: UserSkillsViewModel by
        viewModels {
            ViewModelFactory(
                10,
                viewModelFactory,
                arguments?.getBoolean("IS_FIXED_ORDERING")
            )
        }

    private lateinit var viewBinding: FragmentUserSkillsBinding
    /**
     * Each key registered here must have a branch in handleFragmentResult, or its results are
     * dropped.
     */
    private val requestKeys = arrayOf("INSTRUMENT_SKILL_RESULT")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558572, container, false)
        // Fails fast when the recycler is absent, so the binding never holds a null list view.
        val recycler = ViewLookup.findChildViewById(2131362452, view) as BottomFadeRecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362452)
            )
        // Assumes the inflated root is a ConstraintLayout; any other root throws a
        // ClassCastException.
        val layout = view as ConstraintLayout
        viewBinding = FragmentUserSkillsBinding(12, layout, recycler)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listens on childFragmentManager because the skill dialog below is shown there.
        registerFragmentResultListeners(
            childFragmentManager,
            requestKeys,
            ::handleFragmentResult
        )

        // The last-click time lives in PermissionHelper and is refreshed even for rejected clicks.
        // For example, clicks at 0, 400 and 800 ms let only the first through, since each later
        // gap is 400 ms. Clicks are also ignored while the child back stack is not empty.
        val instrumentOptionsAdapter = InstrumentsOptionsAdapter(
            onClickItem = { item ->
                // Ignore clicks that come within 500 ms of the previous one
                val isClickAllowed =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed && childFragmentManager.backStackEntryCount == 0) {
                    // Items in noLevelInstruments skip the dialog; whichever of them was clicked,
                    // only the DO_NOT_PLAY_ANY_INSTRUMENT entry changes.
                    if (Instrument.noLevelInstruments.contains(item.instrument)) {
                        viewModel.mutableInstrumentSkills.value?.map {
                            if (it.instrument == Instrument.DO_NOT_PLAY_ANY_INSTRUMENT) {
                                // Toggles the skill: a null skill becomes BEGINNER, and any set
                                // skill becomes null.
                                val newItem = if (it.skill == null) {
                                    it.withSkill(Skill.BEGINNER)
                                } else {
                                    it.withSkill(null)
                                }
                                // The view model gets the changed entry here, while the whole
                                // rebuilt list is stored below. Nothing happens if the current
                                // list is null.
                                viewModel.updateInstrumentSkill(newItem)
                                newItem
                            } else {
                                it
                            }
                        }?.let {
                            viewModel.mutableInstrumentSkills.value = it
                        }
                    } else {
                        // The clicked item travels to the dialog as an argument, and the class
                        // name is the dialog's tag. The chosen skill returns through
                        // INSTRUMENT_SKILL_RESULT.
                        SkillLevelsSelectorDialogFragment().apply {
                            arguments = bundleOf(
                                "ARG_INSTRUMENT_SKILL" to item,
                            )
                        }.show(
                            childFragmentManager,
                            SkillLevelsSelectorDialogFragment::class.java.name
                        )
                    }
                }
            }
        )
        (viewBinding.recycler as BottomFadeRecyclerView).adapter = instrumentOptionsAdapter
        // Null or empty lists are skipped, so the adapter keeps showing its previous list.
        viewModel.instrumentSkills.observe(viewLifecycleOwner) { instruments ->
            instruments?.let { newList ->
                if (newList.isNotEmpty()) {
                    ((viewBinding.recycler as BottomFadeRecyclerView).adapter as? InstrumentsOptionsAdapter)?.differ?.submitList(
                        newList
                    )
                }
            }
        }
        (viewBinding.root as ConstraintLayout).pointerIcon =
            PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_DEFAULT)
    }

    /**
     * A result whose bundle lacks an InstrumentSkill under INSTRUMENT_SKILL is ignored, as is any
     * unknown key.
     */
    private fun handleFragmentResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "INSTRUMENT_SKILL_RESULT" -> {
                (bundle["INSTRUMENT_SKILL"] as? InstrumentSkill)?.let {
                    viewModel.updateInstrumentSkill(it)
                }
            }

            else -> {}
        }
    }
}
