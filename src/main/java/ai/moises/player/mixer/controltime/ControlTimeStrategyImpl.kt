package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToLong

class ControlTimeStrategyImpl(
    mixerRepository: MixerRepository,
    mixerOperator: MixerOperator,
) : ControlTime {

    internal val mixerRepository: MixerRepository = mixerRepository

    internal val mixerOperator: MixerOperator = mixerOperator

    /**
     * Each flow is built on first access. This strategy has no sections, so its segments flow
     * yields one empty list.
     */
    private val timeStateFlow: Flow<TimerState> by lazy { TimeStateFlowFactory(this)() }

    private val currentTimelinePosition: Flow<TimelinePosition> by lazy { CurrentTimelinePositionFlowFactory(this)() }

    private val progressSegmentsFlow: Flow<List<ProgressSegment>> by lazy { ProgressSegmentsFlowFactory() }

    /**
     * Written by CurrentTimelinePositionBuilder as the offset from the current time region's start.
     */
    var position: Long = 0L
    /**
     * Holds the trim region's duration, which snapToGrid divides by.
     */
    internal val positionFlow = MutableStateFlow(0L)

    /**
     * Time 30000 with a flow value of 120000 gives 0.25. A zero value divides to infinity rather
     * than throwing. Any throwable, including a failed cast, yields 0.
     */
    override fun snapToGrid(time: Long): Long {
        try {
            val value = this@ControlTimeStrategyImpl.positionFlow.value
            return this@ControlTimeStrategyImpl.toTimePosition(time / value.toFloat())
        } catch (unused: Throwable) {
            return 0L
        }
    }

    override fun getTimeFlow(): Flow<TimerState> {
        return this.timeStateFlow
    }

    override fun getCurrentPositionFlow(): MutableStateFlow<Long> {
        return this.positionFlow
    }

    override fun getDurationFlow(): Flow<TimelinePosition> {
        return this.currentTimelinePosition
    }

    override fun getSegmentsFlow(): Flow<List<ProgressSegment>> {
        return this.progressSegmentsFlow
    }

    /**
     * reset rewinds and start fast-forwards. Both require a MoisesMixerOperator, otherwise the
     * cast throws.
     */
    override fun reset() {
        (this.mixerOperator as MoisesMixerOperator).rewind()
    }

    override fun start() {
        (this.mixerOperator as MoisesMixerOperator).fastForward()
    }

    override fun getCurrentPosition(): Long {
        return this.position
    }

    override fun toTimePosition(position: Float): Long {
        // Returns 0 when there is no trim flow. The percentage is taken of the trim region, from
        // its start.
        val timeRegion = this.mixerRepository.getTrimFlow()?.value ?: return 0L
        return timeRegion.startTime + (position * timeRegion.duration).roundToLong()
    }
}
