/*
 * Edits a trim region over the mixer's audio and keeps it in step with a view model. onViewCreated
 * wires LiveData observers: trim changes are posted to the time selector along with the current
 * playback position, play state swaps the play and stop buttons, and position ticks move the
 * selector and the time label unless a drag or seek flag is set. While the view exists the mixer
 * engine is paused and inactive, and onDestroyView makes it active again. Fragment results report
 * trimming started on each resume and finished when the view is destroyed.
 */
package ai.moises.ui.trimselector

import ai.moises.databinding.FragmentTrimSelectorBinding
import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.timeregionselector.TimeRegionInteractionListener
import app.util2.ObjectHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrimSelectorFragment : Hilt_TrimSelectorFragment(), TimeRegionInteractionListener {

    internal val viewModel: TrimSelectorViewModel by viewModels()
    internal lateinit var viewBinding: FragmentTrimSelectorBinding

    /**
     * While either flag is true, position updates still move the selector but leave the time label
     * alone.
     */
    private var isDraggingTime = false
    private var isSeekingTime = false

    // The names the trim selector view sets while a thumb is dragged or a seek is pending.
    internal var isDraggingTrim: Boolean
        get() = isDraggingTime
        set(value) { isDraggingTime = value }
    internal var isSeeking: Boolean
        get() = isSeekingTime
        set(value) { isSeekingTime = value }

    /** Whether playback ran when a trim drag started: TrimSelectorRunnable resumes it after the drag. */
    internal var wasPlaying = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewBinding = FragmentTrimSelectorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isDefaultMixerTrim.observe(viewLifecycleOwner) { isDefaultMixerTrim ->
            viewBinding.resetButton.isEnabled = !isDefaultMixerTrim
        }
        viewBinding.backButton.run {
            // A missing fragment manager counts as an empty back stack, so the button is hidden.
            isVisible = (getFragmentManagerOrNull()?.backStackEntryCount ?: 0) > 0
            setOnClickListener { parentFragmentManager.popBackStack() }
        }

        // Duration and listener are set once the selector is attached to a window, or right away
        // if it already is.
        viewBinding.timeSelector.doOnAttach {
            with(viewBinding.timeSelector) {
                duration = (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine.getDuration()
                interactionListener = ObjectHolder(this@TrimSelectorFragment, 22)
            }
        }

        viewBinding.resetButton.setOnClickListener {
            viewModel.resetFlow()
        }

        viewBinding.playArea.setOnClickListener {
            viewModel.togglePlayback()
        }

        viewModel.mixerTrim.observe(viewLifecycleOwner) { region ->
            val currentPosition = (viewModel.mixerOperator as MoisesMixerOperator).getPositionFlow().value
            // The position is read when the trim changes, and the update is queued to run after
            // the selector's pending work.
            viewBinding.timeSelector.post(TimeRegionUpdateRunnable(viewBinding.timeSelector, region, currentPosition, this))
        }

        viewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            viewBinding.playButton.isVisible = !isPlaying
            viewBinding.stopButton.isVisible = isPlaying
        }

        viewModel.currentPosition.observe(viewLifecycleOwner) { progress ->
            viewBinding.timeSelector.setCurrentPosition(progress)
            // This keeps playback ticks from overwriting the time shown while a thumb is dragged
            // or a seek is pending.
            if (!isDraggingTime && !isSeekingTime) {
                updateTimeLabel(progress)
            }
        }

        (viewModel.mixerOperator as MoisesMixerOperator).pauseEngine()
        (viewModel.mixerOperator as MoisesMixerOperator).setActive(false)

        viewModel.upgradabilityState.observe(viewLifecycleOwner) { upgradability ->
            viewBinding.upgradabilityStatus.isVisible = upgradability.isDownloadingOrCompleted
        }
    }

    fun updateTimeLabel(position: Long) {
        viewBinding.timeLabel.text = formatSignedMinutesSeconds(position)
    }

    override fun onResume() {
        super.onResume()
        // The result carries an empty bundle and is sent again on every resume, not only the
        // first.
        getFragmentManagerOrNull()?.setFragmentResult(
            "ON_TRIM_STARTED_RESULT",
            bundleOf()
        )
    }

    override fun onDestroyView() {
        // The finished result is sent before super, and setActive(true) undoes the
        // setActive(false) call made in onViewCreated.
        getFragmentManagerOrNull()?.setFragmentResult(
            "ON_TRIM_FINISHED_RESULT",
            bundleOf()
        )
        (viewModel.mixerOperator as MoisesMixerOperator).setActive(true)
        super.onDestroyView()
    }

    override fun onPause() {
        (viewModel.mixerOperator as MoisesMixerOperator).pauseEngine()
        super.onPause()
    }

}
