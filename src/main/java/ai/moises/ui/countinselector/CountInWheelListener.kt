/*
 * Connects the count-in wheel to the mixer. It marks the first wheel row as the default item. On
 * each pick it records the count-in feature once per view model. It then writes the value to the
 * repository it reaches through the operator and engine.
 */
package ai.moises.ui.countinselector

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.common.wheelselector.WheelSelectorListener

internal class CountInWheelListener(
    private val fragment: CountInSelectorFragment
) : WheelSelectorListener {

    /**
     * Only row 0 gets the DEFAULT type.
     */
    override fun getItemType(position: Int) = if (position == 0) {
        WheelSelector.ItemType.DEFAULT
    } else {
        WheelSelector.ItemType.REGULAR
    }

    override fun onItemTypeSelected(itemType: WheelSelector.ItemType) {
        // no-op
    }

    /**
     * The value goes to setCountIn unchanged, with false as its second argument.
     */
    override fun onPositionSelected(value: Int) {
        val viewModel = fragment.viewModel
        if (!viewModel.countInTracked) {
            viewModel.countInTracked = true
            viewModel.featureTracker.addFeature(Feature.CountIn)
        }
        ((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).setCountIn(value, false)
    }

    override fun getItemText(value: Int): String = value.toString()
}
