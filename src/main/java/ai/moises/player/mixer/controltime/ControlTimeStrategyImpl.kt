package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.V0_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.j_2

class ControlTimeStrategyImpl(
    mixerRepository: MixerRepository,
    mixerOperator: MixerOperator,
) : ControlTime {

    internal val mixerRepository: MixerRepository = mixerRepository

    internal val mixerOperator: MixerOperator = mixerOperator

    /**
     * Each flow is built on first access. The segments flow uses a shared INSTANCE that holds no
     * reference to this.
     */
    private val timeStateFlowDelegate: Lazy<Any?> =
        lazy(`ControlTimeStrategyImpl$timeStateFlow$2`(this))

    private val currentTimelinePositionDelegate: Lazy<Any?> =
        lazy(`ControlTimeStrategyImpl$currentTimelinePosition$2`(this))

    private val progressSegmentsFlowDelegate: Lazy<Any?> =
        lazy(`ControlTimeStrategyImpl$progressSegmentsFlow$2`.INSTANCE)

    /**
     * Written by ControlTimeCollector2 as the offset from the current time region's start.
     */
    var position: Long = 0L
    internal val positionFlow: V0_2 = j_2.c(0L)
    private fun getTimeStateFlow(): h_2 {
        return this.timeStateFlowDelegate.value as h_2
    }

    private fun getCurrentTimelinePosition(): h_2 {
        return this.currentTimelinePositionDelegate.value as h_2
    }

    private fun getProgressSegmentsFlow(): h_2 {
        return this.progressSegmentsFlowDelegate.value as h_2
    }

    /**
     * Time 30000 with a flow value of 120000 gives 0.25. A zero value divides to infinity rather
     * than throwing. Any throwable, including a failed cast, yields 0.
     */
    override fun snapToGrid(time: Long): Long {
        try {
            val value = this@ControlTimeStrategyImpl.positionFlow.value
            return this@ControlTimeStrategyImpl.toTimePosition(time / (value as Number).toFloat())
        } catch (unused: Throwable) {
            return 0L
        }
    }

    override fun getTimeFlow(): h_2 {
        return this.getTimeStateFlow()
    }

    override fun getCurrentPositionFlow(): V0_2 {
        return this.positionFlow
    }

    override fun getDurationFlow(): h_2 {
        return this.getCurrentTimelinePosition()
    }

    override fun getSegmentsFlow(): h_2 {
        return this.getProgressSegmentsFlow()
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
        // Requires a MixerRepositoryImpl. Returns 0 when there is no trim flow or its region is
        // null.
        val flow = (this.mixerRepository as MixerRepositoryImpl).trimFlow
        if (flow != null) {
            val timeRegion = (flow.a as V0_2).value as TimeRegion?
            if (timeRegion != null) {
                return timeRegion.timeAt(position)
            }
        }
        return 0L
    }
}
