package ai.moises.player.mixer.controltime

import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Builder to merge the player position with the trim region and convert it to a timeline position
 */
internal class CurrentTimelinePositionBuilder(
    private val owner: ControlTimeStrategyImpl
) {

    suspend fun build(collector: FlowCollector<TimelinePosition>) {

        // Without a trim flow nothing is emitted and the resulting flow completes empty.
        val timeRegionFlow = owner.mixerRepository.getTrimFlow() ?: return
        val playerPositionFlow = (owner.mixerOperator as MoisesMixerOperator).getPositionFlow()

        val currentProgressFlowTransformer = CurrentTimelinePositionTransform()
        // combine waits until both position and region have emitted once, then recomputes on every
        // change of either.
        combine(playerPositionFlow, timeRegionFlow, currentProgressFlowTransformer::invoke)
            .collect { timelinePosition ->
                // The region is read fresh at each emit. For example, position 90000 with region
                // start 30000 stores 60000, the position relative to the region's start.
                owner.position = timelinePosition.timePosition - timeRegionFlow.value.startTime
                collector.emit(timelinePosition)
            }
    }
}
