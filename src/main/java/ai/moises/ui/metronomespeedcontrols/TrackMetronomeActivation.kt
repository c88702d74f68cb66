/*
 * Records a smart metronome feature interaction when the metronome is activated with a non-zero
 * volume.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature

internal fun MetronomeSpeedControlsViewModel.registerMetronomeInteraction(
    isMetronomeActivated: Boolean,
    metronomeVolume: Float = MetronomeSpeedControlsViewModel.getMetronomeStateFlow(this)?.volume ?: 0f
) {
    // By default, volume comes from the current metronome state. When that state is null it
    // defaults to 0, and nothing is recorded.
    if (isMetronomeActivated && metronomeVolume != 0f) {
        featureInteractionTracker.addFeature(
            Feature.SmartMetronome
        )
    }
}
