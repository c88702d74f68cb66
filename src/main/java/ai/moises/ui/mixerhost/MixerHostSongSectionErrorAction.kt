/*
 * Handles a song-section error by resetting playback. It pauses the engine, reapplies the trim
 * region from the repository's current mixer state, pauses again while abandoning focus, and logs
 * a trim reset event.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import app.paywall.model.MixerState

internal class MixerHostSongSectionErrorAction(private val fragment: MixerHostFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment.mixerHostViewModel) {
            mixerOperator.pauseEngine()
            // The casts assume a MoisesMixerOperator backed by a MoisesMixerEngine and a
            // MixerRepositoryImpl; any other type throws ClassCastException.
            val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
            // Apply the trim region of the stored mixer state
            val savedState: MixerStateEntity? =
                (mixerEngine.mixerRepository as MixerRepositoryImpl).currentMixerState
            // With no stored state, or a mapped state without a trim region, the trim is left
            // unchanged.
            val mixerState = savedState?.let { ModelMapper.mixerStateMapper.map(null, it) as MixerState? }
            mixerState?.trimRegion?.let { mixerEngine.setTrimRegion(it) }
            (mixerOperator as MoisesMixerOperator).mixerEngine.pauseAndAbandonFocus()
            eventTracker.trackMediaInteractedEvent(MixerEvent.MediaInteractedEvent.Reset.Trim)
        }
    }
}
