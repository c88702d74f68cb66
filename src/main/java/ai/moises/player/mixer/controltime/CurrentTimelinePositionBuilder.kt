package ai.moises.player.mixer.controltime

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
        val playerPositionFlow = owner.mixerOperator.getPositionFlow()

        val currentProgressFlowTransformer = CurrentTimelinePositionTransform()
        // combine waits until both position and region have emitted once, then recomputes on every
        // change of either.
        combine(playerPositionFlow, timeRegionFlow, currentProgressFlowTransformer::invoke)
            .collect(ControlTimeCollector(owner, 0, timeRegionFlow, collector))
    }
}
