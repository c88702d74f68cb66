/*
 * Connects the wheel selector to the pitch controls fragment. A wheel position supplies the item
 * type, the label and the pitch value that is sent to the mixer repository on selection. Selecting
 * a BLOCKED item posts the same blocked-pitch result that the click listener posts. The first
 * selection also logs a pitch-changed feature event, and the view model's isInitialized flag
 * guards it.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.extension.StringUtils
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.common.wheelselector.WheelSelectorListener
import androidx.core.os.bundleOf

/**
 * Feeds the wheel selector from the fragment's view model; every position indexes
 * pitchRange.
 */
internal class PitchWheelAdapter(
    private val fragment: PitchControlsFragment
) : WheelSelectorListener {
    override fun getItemType(position: Int): WheelSelector.ItemType =
        fragment.getItemTypeAt(position)

    override fun onItemTypeSelected(itemType: WheelSelector.ItemType) {
        if (itemType == WheelSelector.ItemType.BLOCKED) {
            fragment.parentFragmentManager.setFragmentResult("BLOCKED_PITCH_CLICKED_RESULT", bundleOf())
        }
    }

    /**
     * For example, outside the extended range a stored value of 3 becomes 1 and -5 becomes -1. In
     * extended mode, coerceIn needs first() <= last(), or it throws. A position outside pitchRange
     * also throws.
     */
    override fun onPositionSelected(position: Int) {
        // Clamped to the selectable values, or to -1..1 outside the extended range
        val pitchValue = fragment.viewModel.pitchRange[position].coerceIn(
            if (fragment.viewModel.isExtendedRange) fragment.viewModel.pitchRange.first() else -1,
            if (fragment.viewModel.isExtendedRange) fragment.viewModel.pitchRange.last() else 1
        )

        fragment.viewModel.apply {
            // The flag lives on the view model, so the feature event is logged only once for each
            // view model instance.
            if (!isInitialized) {
                isInitialized = true
                featureInteractionTracker.addFeature(Feature.PitchChanged)
            }
            ((mixerOperator as MoisesMixerOperator).mixerEngine
                .mixerRepository as MixerRepositoryImpl).setPitch(pitchValue)
        }

        // The lock state follows the item type at the raw position, not the clamped pitch value.
        fragment.updateLockState(fragment.getItemTypeAt(position))
    }

    override fun getItemText(position: Int): String {
        val pitchValue = fragment.viewModel.pitchRange[position]
        // When a song key was detected, the label is the chord transposed by the pitch value.
        // Otherwise it is the number, with a plus sign only when positive: 2 gives "+2", 0 gives
        // "0" and -3 gives "-3".
        val pitchLabel = fragment.viewModel.detectedSongKey?.let {
            StringUtils.parseChord(fragment.viewModel.chordTransposer.transposeKeyChord(pitchValue, it))
        }

        return pitchLabel ?: if (pitchValue > 0) "+$pitchValue" else pitchValue.toString()
    }
}
