/*
 * Shows the effect options for one track and builds the page shown for each option. onViewCreated
 * copies the task and track id from the arguments into TrackEffectsViewModel, loads the menu and
 * observes the effects list. getFragmentForPosition later reads those stored values to build a pan
 * or export page.
 */
package ai.moises.ui.trackeffect

import ai.moises.R
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.trackexport.TrackExportFragment
import ai.moises.ui.trackpan.TrackPanFragment
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * A fragment that manages the display and interaction of track effects within a mixer interface.
 *
 * This fragment extends [TrackEffectsFragmentBase] and utilizes a [TrackEffectsViewModel]
 * to handle the state and logic for the track effects available, such as export and pan.
 */
class TrackEffectsFragment : TrackEffectsFragmentBase() {
    private val viewModel: TrackEffectsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Any missing or mistyped argument skips this whole setup, and the track type is only
            // checked, never stored; the menu below still loads either way.
            val selectedTask = it.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask ?: return@let
            val selectedTrackType = it.getParcelable<Parcelable>("ARG_TRACK_TYPE") as? TrackType ?: return@let
            val selectedTrackId = it.getString("ARG_TRACK_ID") ?: return@let
            viewModel.playableTask = selectedTask
            viewModel.trackId = selectedTrackId
            viewModel.setupMixerStateUpdate(selectedTrackId)
        }

        context?.let {
            viewModel.loadMenu(it, R.menu.oprator, mutableListOf())
        }

        viewModel.effects.observe(viewLifecycleOwner) { setEffectItems(it) }
    }

    override fun getFragmentForPosition(position: Int): Fragment {
        // Task and track id come from the onViewCreated setup, so they are null if it was skipped;
        // position must index the current effects list.
        val effects = viewModel.effects.value.orEmpty()
        val mTask = viewModel.playableTask
        val trackId = viewModel.trackId

        val fragment: Fragment
        // Only the pan item gets its own page; every other effect id falls through to the export
        // page, which also needs the task.
        if (effects[position].id == R.id.operatorPan) {
            fragment = TrackPanFragment()
            fragment.arguments = bundleOf("ARG_TRACK_ID" to trackId)
        } else {
            fragment = TrackExportFragment()
            fragment.arguments = bundleOf("ARG_TASK" to mTask, "ARG_TRACK_ID" to trackId)
        }
        return fragment
    }
}
