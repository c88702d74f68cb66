/*
 * Turns the mixer's playback position into a timeline position, measured against the active loop's
 * length when one is set and against the track duration otherwise. It combines the operator's
 * position flow, the loop section state and the mixer state from the shared strategy, and re-emits
 * each result. If the repository gives no mixer state flow, the flow completes without emitting.
 */
package ai.moises.player.mixer.controltime

import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

internal class CurrentTimelinePositionFlowProvider(
    private val strategy: SectionEnableControlTimeStrategyImpl
) : () -> Flow<TimelinePosition> {
    override fun invoke(): Flow<TimelinePosition> {
        return flow {
            val mixerState = strategy.mixerRepository.getMixerStateFlow()
                ?: return@flow

            combine(
                (strategy.mixerOperator as MoisesMixerOperator).getPositionFlow(),
                strategy.loopSectionOperator.sectionLoopState,
                mixerState.mapNotNull { it?.duration }
            ) { timePosition, loopSectionsState, maxDuration ->
                val duration =
                    if (loopSectionsState.loopDuration == 0L) maxDuration else loopSectionsState.loopDuration
                // The chosen duration is also stored into the strategy's speed value on every
                // combined update.
                strategy.speed.value = duration
                val currentLoopSection = loopSectionsState.currentLoopSection

                // A position outside the current loop section yields progress 0 and position -1
                // rather than a value relative to that section.
                if (currentLoopSection != null && !currentLoopSection.sectionRange.contains(
                        timePosition
                    )
                ) {
                    return@combine TimelinePosition(0f, -1L, 0L)
                }

                val minTime = currentLoopSection?.avoidedTime ?: 0L
                // Example: avoidedTime 10000, loop duration 20000 and position 15000 give progress
                // 0.25, then avoidedTime round(-0.75 × 20000) = -15000.
                val progressValue = (timePosition - minTime) / duration.toFloat()
                // roundToLong throws on NaN, which a zero duration produces
                val avoidedTime =
                    kotlin.runCatching { (progressValue - 1).times(duration.toFloat()).roundToLong() }
                        .getOrElse { 0L }

                TimelinePosition(progressValue, timePosition, avoidedTime)
            }.collect {
                emit(it)
            }
        }
    }
}
