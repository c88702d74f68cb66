/*
 * Shows one track's stereo pan on a slider and turns slider moves into a left/right volume pair.
 * The track id from the arguments is stored on the view model, which loads a default state and, if
 * the mixer engine has that track, its current state. Only the first non-null trackState per view
 * positions the slider; after that, user drags flow one way through setTrackPan.
 */
package ai.moises.ui.trackpan

import ai.moises.data.dao.ViewTrackPanBinding
import ai.moises.ui.editsong.EditSongFocusChangeListener
import ai.moises.utils.FileHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Lets the user set the stereo pan of a single track.
 */
@AndroidEntryPoint
class TrackPanFragment : ai.moises.ui.PlainHiltFragment() {

    /**
     * Scoped to this fragment, so it survives while views and bindings are recreated.
     */
    val viewModel by viewModels<TrackPanViewModel>()

    internal lateinit var viewBinding: ViewTrackPanBinding

    /**
     * Only the first trackState emission for each view moves the slider, so later updates never
     * override the user's position.
     */
    var trackStateApplied: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = ViewTrackPanBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("ARG_TRACK_ID")?.let { trackId ->
            viewModel.trackId = trackId
            // The changed flag is followed apart; if the engine has a track with this id, its state
            // is shown.
            viewLifecycleOwner.lifecycleScope.launch {
                // Launched as a child so the engine lookup below does not wait for the default
                // state; both stop when the view is destroyed.
                launch { viewModel.setupDefaultTrackState(trackId) }
                // List entries may be null; if none has the id, setupTrackState is never called.
                viewModel.mixerOperator.mixerEngine.getTrackList().firstOrNull { it?.id == trackId }?.let { track ->
                    viewModel.setupTrackState(track)
                }
            }
        }

        // The fragment can outlive its view, so a new view must accept the first state again.
        trackStateApplied = false
        // Starts centered until a state arrives, e.g. max 100 gives 50.
        viewBinding.vTrackPanValue.progress =
            (viewBinding.vTrackPanValue.max / 2f).roundToInt()

        viewModel.trackState.observe(viewLifecycleOwner) { state ->
            if (!trackStateApplied && state != null) {
                trackStateApplied = true

                viewBinding.vTrackPanValue.apply {
                    labelProvider = FileHelper.PAN_FORMATTER

                    val progress = when {
                        // leftVolume 1 with rightVolume 0.4 gives 20, left of center; both at 1
                        // give 50 because this branch is checked first.
                        state.leftVolume == 1f -> {
                            (state.rightVolume * 50).toInt()
                        }

                        // leftVolume 0.4 gives 100 - 20 = 80; pairs with neither side at 1 fall
                        // back to 50.
                        state.rightVolume == 1f -> {
                            (100 - state.leftVolume * 50).toInt()
                        }

                        else -> 50
                    }

                    // Position in percent, scaled to the selector's range
                    this.progress = (progress / 100f * max).roundToInt()
                    hapticPoints = listOf(-1f, 0f, 1f)

                    isActivated = state.isActivated
                }
            }
        }

        viewBinding.vTrackPanValue.onProgressChanged = { progress ->
            val floatValues = when {
                // The inverse on a 0-100 scale: 20 gives (1, 0.4) and 80 gives (0.4, 1).
                progress < 50 -> {
                    // Panned left
                    1f to progress / 50f
                }

                progress > 50 -> {
                    // Panned right
                    1 - (progress - 50) / 50f to 1f
                }

                // Centered
                else -> 1f to 1f
            }

            viewModel.viewModelScope.launch {
                // Runs in the view model's scope, so the write is not cancelled if the view is
                // destroyed.
                viewModel.setTrackPan(
                    leftVolume = floatValues.component1(),
                    rightVolume = floatValues.component2(),
                )
            }
        }

        viewModel.trackEvents.observe(viewLifecycleOwner) {
            // The reset button stays disabled while trackEvents emits true.
            viewBinding.vTrackPanReset.isEnabled = !it
        }

        val resetButton = viewBinding.vTrackPanReset
        resetButton.setOnClickListener(TrackPanResetClickListener(resetButton, this))

        viewBinding.vTrackPanValue.setOnFocusChangeListener(EditSongFocusChangeListener(this, 4))
    }
}
