/*
 * Feeds the speed wheel from the view model and applies selections: item types and labels come
 * from view model state, and a chosen position is clamped to the allowed range, turned into a
 * ratio of the base speed and set on the mixer repository. Blocked items go to the fragment's
 * blocked speed handler.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.extension.roundFloat
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsFragment.Companion.updateLockVisibility
import ai.moises.ui.common.wheelselector.WheelSelectorListener
import kotlin.math.roundToInt

internal class MetronomeWheelSelectorListener(private val fragment: MetronomeSpeedControlsFragment) :
    WheelSelectorListener {

    override fun getItemType(position: Int): WheelSelector.ItemType {
        return fragment.viewModel.getItemType(position)
    }

    override fun onItemTypeSelected(itemType: WheelSelector.ItemType) {
        if (itemType == WheelSelector.ItemType.BLOCKED) {
            fragment.handleBlockedSpeedClicked()
        }
    }

    override fun onPositionSelected(position: Int) {
        val hasExtendedSpeedRange = fragment.viewModel.hasPremiumAccess
        val speedOptions = fragment.viewModel.speedRange
        val values = speedOptions.speeds
        // The selected value is kept within 90%-110% of the base speed, or 25%-200% with the extended range
        val minSpeed =
            if (!hasExtendedSpeedRange) (speedOptions.base * 0.9).roundToInt() else (speedOptions.base * 0.25).roundToInt()
        val maxSpeed =
            if (!hasExtendedSpeedRange) (speedOptions.base * 1.1).roundToInt() else (speedOptions.base * 2.0f).roundToInt()
        // With base 100 and no extended range the bounds are 90 and 110, so a position holding 120
        // is clamped to 110, indexOf finds 110 in speeds, and 110 / 100 = 1.1 is passed on; a
        // clamped bound has to be present in speeds for indexOf to find it.
        val speed = roundFloat(
            5,
            values[values.indexOf(values[position].coerceIn(minSpeed, maxSpeed))].toFloat() / speedOptions.base
        )
        // Only the first selection adds the SpeedChanger feature, because the flag stops later
        // selections from adding it again.
        if (!fragment.viewModel.isSignatureInteracted) {
            fragment.viewModel.isSignatureInteracted = true
            fragment.viewModel.featureInteractionTracker.addFeature(Feature.SpeedChanger)
        }
        fragment.viewModel.let {
            (it.mixerOperator.mixerEngine.mixerRepository as MixerRepositoryImpl).setSpeed(
                speed
            )
        }
        // Stores the raw position, not the index of the clamped value.
        fragment.viewModel.selectedIndexFlow.value = position
        fragment.updateLockVisibility(fragment.viewModel.getItemType(position))
    }

    override fun getItemText(position: Int): String {
        val speed = fragment.viewModel.speedRange.speeds.getOrNull(position)
        // Without a BPM the value reads as a percentage, so 105 gives "105%", and a position
        // outside speeds puts null in the text.
        return if (fragment.viewModel.bpmFlow.value == null) "$speed%" else speed.toString()
    }
}
