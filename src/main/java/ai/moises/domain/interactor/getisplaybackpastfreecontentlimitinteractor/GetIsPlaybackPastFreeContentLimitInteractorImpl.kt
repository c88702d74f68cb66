/*
 * Reports, as a flow of booleans, whether playback has gone past the free metronome duration
 * limit. It may first emit one value from the current mixer state, then combines the playing state
 * with the position so that each change yields the position while playing or null while paused.
 * PlaybackPastLimitCollector turns those values into booleans, calling back into the limit lookups
 * here.
 */
package ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import ai.moises.extension.secondsToMillis
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class GetIsPlaybackPastFreeContentLimitInteractorImpl(private val mixerOperator: MixerOperator,
                                                      private val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl) {
    operator fun invoke(): Flow<Boolean> {
        return flow {
            // The cast requires a MoisesMixerOperator; any other MixerOperator throws
            // ClassCastException when the flow is collected.
            val operator = mixerOperator as MoisesMixerOperator
            // If the mixer is paused at collection time, one value is emitted at once; later play
            // and position changes are then watched.
            if (!operator.playingStateFlow.value) {
                emitInitialValue(this)
            }
            startCombinedFlow(this)
        }
    }

    private suspend fun startCombinedFlow(downstream: FlowCollector<Boolean>) {
        val operator = mixerOperator as MoisesMixerOperator
        // Either upstream flow emitting triggers a new check, so both position ticks while playing
        // and play or pause toggles are re-evaluated.
        combine(operator.playingStateFlow,
            operator.getPositionFlow()) { flowPlaying: Boolean, flowPosition: Long -> if (flowPlaying) flowPosition else null }
            .collect(PlaybackPastLimitCollector(this, downstream))
    }

    private suspend fun emitInitialValue(downstream: FlowCollector<Boolean>) {
        val operator = mixerOperator as MoisesMixerOperator
        val isPlaying = operator.playingStateFlow.value
        val position = operator.getPositionFlow().value
        // This is only reached while paused, so isPlaying is false here and the emitted value is
        // false.
        val mixerPosition: Long? = if (!isPlaying) {
            null
        } else {
            position
        }

        val isPastFreeLimit = mixerPosition != null && mixerPosition > getMetronomeTimeLimit()
        downstream.emit(isPastFreeLimit)
    }

    /**
     * Takes only the first value of the limitation flow; the collector calls this again for every
     * position, so the limit is re-read on each check.
     */
    suspend fun getMetronomeTimeLimit() = getFeatureLimitationInteractor(FeatureKey.Metronome, FeatureLimitationProperty.Duration).first().secondsToMillis()

    suspend fun getMetronomeTimeCapacity() = getFeatureLimitationInteractor(FeatureKey.Metronome, FeatureLimitationProperty.Capacity).first().secondsToMillis()
}
