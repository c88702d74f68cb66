/*
 * Records a smart metronome subdivision interaction when the metronome is on, audible and set to a
 * signature other than currentSignature.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.model.MetronomeSignature

internal fun MetronomeSpeedControlsViewModel.registerMetronomeSignatureInteraction(
    isMetronomeActivated: Boolean,
    metronomeVolume: Float = MetronomeSpeedControlsViewModel.getMetronomeStateFlow(this)?.volume ?: 0f,
    metronomeSignature: MetronomeSignature? = MetronomeSpeedControlsViewModel.getMetronomeSignatureFlow(this)
) {
    // currentSignature is set by setupCurrentMetronomeSignatureUpdate, so an unchanged signature
    // records nothing. By default, volume and signature come from the view model, and a null
    // metronome state gives volume 0.
    if (isMetronomeActivated && metronomeVolume != 0f && metronomeSignature != currentSignature) {
        featureInteractionTracker.addFeature(
            Feature.SmartMetronomeSubdivision
        )
    }
}
