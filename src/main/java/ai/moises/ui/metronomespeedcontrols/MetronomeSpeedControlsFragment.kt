/*
 * Drives a bottom-sheet panel for metronome and playback-speed settings. onCreateView builds the
 * view binding by hand, and onViewCreated needs it already set, because every later step reads the
 * lateinit viewBinding. onViewCreated then binds the view model's LiveData outputs to the
 * metronome controls, wheel selector, reset button, lock icon and text views. User input goes back
 * through listener objects that hold this fragment. Blocked taps are posted to the parent fragment
 * manager as fragment results. On dismiss, one analytics event records the metronome's final track
 * state and signature when both are known.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.databinding.MetronomeSpeedControlsBinding
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.analytics.MixerEvent.MetronomeEvent.TriggerSource
import ai.moises.extension.observeWithLifecycle
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.MetronomeControls
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.exportformatselector.ExportObserver
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import viewutil.ViewFinder

@AndroidEntryPoint
class MetronomeSpeedControlsFragment : HiltMetronomeSpeedControlsFragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: MetronomeSpeedControlsBinding
    internal val viewModel: MetronomeSpeedControlsViewModel by viewModels()

    companion object {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so showing or hiding
        // the lock does not shift its neighbours.
        @JvmStatic
        fun MetronomeSpeedControlsFragment.updateLockVisibility(type: WheelSelector.ItemType) {
            viewBinding.lockIcon.visibility =
                if (type == WheelSelector.ItemType.BLOCKED) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        val view = inflater.inflate(2131558518, container, false)
        // Each required child is looked up in turn; the first missing id is reported.
        var missingId = 2131362507
        val lockIcon = ViewFinder.findChildViewById(2131362507, view) as AppCompatImageView?
        if (lockIcon != null) {
            missingId = 2131362556
            val metronomeControls = ViewFinder.findChildViewById(2131362556, view) as MetronomeControls?
            if (metronomeControls != null) {
                missingId = 2131362829
                val resetButton = ViewFinder.findChildViewById(2131362829, view) as AppCompatTextView?
                if (resetButton != null) {
                    missingId = 2131362984
                    val wheelSelector = ViewFinder.findChildViewById(2131362984, view) as WheelSelector?
                    if (wheelSelector != null) {
                        missingId = 2131362985
                        val speedTitle = ViewFinder.findChildViewById(2131362985, view) as ScalaUITextView?
                        if (speedTitle != null) {
                            missingId = 2131362986
                            // This container is required to exist but is not passed into the
                            // binding.
                            if ((ViewFinder.findChildViewById(2131362986, view) as ConstraintLayout?) != null) {
                                missingId = 2131363160
                                val upgradabilityStatus = ViewFinder.findChildViewById(2131363160, view) as ScalaUITextView?
                                if (upgradabilityStatus != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a DefaultBottomSheetLayout.
                                    val root = view as DefaultBottomSheetLayout
                                    viewBinding = MetronomeSpeedControlsBinding(
                                        root,
                                        lockIcon,
                                        metronomeControls,
                                        resetButton,
                                        wheelSelector,
                                        speedTitle,
                                        upgradabilityStatus,
                                        9
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that lookup's id, so the
        // message names the absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! means a null emission throws. A blocked metronome is shown as inactive even when
        // it is activated.
        viewModel.sliderOutput.observe(viewLifecycleOwner) { sliderOutput ->
            sliderOutput!!
            viewBinding.metronomeControls.apply {
                volume = sliderOutput.volume
                active = sliderOutput.isActivated && !sliderOutput.isBlocked
                // Pan position from 0 to 100 derived from the left and right volumes
                pan = when {
                    // For example, left at 1.0 and right at 0.4 gives 20, which the division by
                    // 100 turns into 0.2 of panMax. Right at 1.0 and left at 0.4 gives 80. Both at
                    // 1.0 takes the first branch and gives 50. Neither at 1.0 falls back to the
                    // centre.
                    sliderOutput.leftVolume == 1.0f -> (sliderOutput.rightVolume * 50).toInt()
                    sliderOutput.rightVolume == 1.0f -> (100 - sliderOutput.leftVolume * 50).toInt()
                    else -> 50
                }.div(100f).times(panMax).roundToInt()
                // Skips drawable state-change animations, so the controls show the new values at
                // once instead of animating to them.
                jumpDrawablesToCurrentState()
            }
        }

        val resetButton = viewBinding.resetButton
        resetButton.setOnClickListener(MetronomeSpeedClickListener(resetButton, this, 1))

        // Moves the wheel to the index the view model emits. A null value throws.
        viewModel.indexOutput.observe(viewLifecycleOwner) { position ->
            position!!
            viewBinding.wheelSelector.selectPositionAfterScroll(position)
        }

        viewBinding.metronomeControls.listeners.add(MetronomeToggleHandler(this))

        viewModel.speedOutput.observe(viewLifecycleOwner) { isNewPaywall ->
            viewBinding.metronomeControls.newPaywallOnMobile = isNewPaywall
        }

        // The emitted value is ignored. The item count and the selected position are recomputed
        // from speedRange each time.
        viewModel.indexCountOutput.observe(viewLifecycleOwner) {
            val positionsCount = viewModel.speedRange.speeds.size
            viewBinding.wheelSelector.itemsCount = positionsCount
            // Falls back to normal speed 1f when the flow or its value is null.
            val speed = viewModel.mixerRepository.getSpeedFlow()?.value ?: 1f
            val speedRange = viewModel.speedRange
            // The speed is scaled by base, rounded and clamped, then looked up. With a base of
            // 100, speed 1.25 becomes 125. indexOf gives -1 if the clamped value is not in speeds.
            val indexOfSpeed = speedRange.speeds.indexOf(
                speed.times(speedRange.base).roundToInt()
                    .coerceIn(speedRange.min, speedRange.max)
            )
            viewBinding.wheelSelector.selectPositionAfterScroll(indexOfSpeed)
        }

        viewBinding.wheelSelector.wheelSelectorListener = MetronomeWheelSelectorListener(this)

        // The reset button is disabled whenever true is emitted.
        viewModel.speedTitleOutput.observe(viewLifecycleOwner) { reset ->
            viewBinding.resetButton.isEnabled = !reset
        }

        // Metronome state and signature-enabled flags are pushed straight into the controls; null
        // emissions throw.
        viewModel.resetOutput.observe(viewLifecycleOwner) { metronomeStatus ->
            viewBinding.metronomeControls.metronomeState = metronomeStatus!!
        }

        viewModel.isMetronomeOnOutput.observe(viewLifecycleOwner) { metronomeState ->
            viewBinding.metronomeControls.metronomeSignatureEnabled = metronomeState!!
        }

        viewModel.speedOptionsOutput.observe(viewLifecycleOwner) { options ->
            viewBinding.metronomeControls.metronomeSignature = options
        }

        val lockIcon = viewBinding.lockIcon
        lockIcon.setOnClickListener(MetronomeSpeedClickListener(lockIcon, this, 0))

        // The status text shows only while the state reports downloading or completed.
        viewModel.speedValueOutput.observe(viewLifecycleOwner) { state ->
            viewBinding.upgradabilityStatus.isVisible = state.isDownloadingOrCompleted
        }

        viewModel.uiEventsOutput.observe(viewLifecycleOwner) {
            viewBinding.speedTitle.text = it
        }

        // Shows a hand cursor when a mouse hovers over the reset button.
        val pointerIcon =PointerIcon.getSystemIcon(viewBinding.root.context, PointerIcon.TYPE_HAND)
        viewBinding.resetButton.pointerIcon = pointerIcon
        // Sets keyboard and D-pad focus order. From the signature button, forward or down moves to
        // the wheel. From the toggle, up or left moves to the reset button.
        viewBinding.metronomeControls.apply {
            doubleSignatureButton.setNextFocusForwardId(viewBinding.wheelSelector.id)
            doubleSignatureButton.setNextFocusDownId(viewBinding.wheelSelector.id)
            toggleButton.setNextFocusUpId(viewBinding.resetButton.id)
            toggleButton.setNextFocusLeftId(viewBinding.resetButton.id)
        }
    }

    /**
     * Only posts the blocked-speed result. Any reaction belongs to whatever listens on the parent
     * fragment manager.
     */
    internal fun handleBlockedSpeedClicked() = BlockedSpeedClickedResult(this)

    internal fun onBlockedMetronomeClicked() = BlockedMetronomeClickedResult(this)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Logs nothing if either the track state or the signature is absent, because return@let
        // leaves the block before registering.
        viewModel.mixerRepository.getMetronomeTrackStateFlow()?.value?.let { trackState ->
            val metronomeSignature = viewModel.mixerRepository.getMetronomeSignatureFlow()?.value
                ?: return@let
            AnalyticsManager.register(
                MixerActivityEvent(
                    status = trackState.isActivated,
                    signature = metronomeSignature,
                    triggerSource = TriggerSource.ActionSheet,
                    bpmChange = viewModel.isSignatureInteracted
                )
            )
        }
    }
}
