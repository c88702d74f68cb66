package ai.moises.player.mixer.controltime

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.operator.MixerOperator
import kotlinx.coroutines.D
import kotlinx.coroutines.F_2
import kotlinx.coroutines.flow.V0_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.j_2
import kotlinx.coroutines.internal.e_2

/**
 * Forwards every ControlTime call to strategy. Until setup has set one, the position and time
 * queries return 0 and reset and start do nothing.
 */
class ControlTimeImpl(
    onTaskFocusScope: e_2,
    timeStateScope: e_2,
    mixerRepository: MixerRepository,
    mixerOperator: MixerOperator,
    loopSectionOperator: LoopSectionOperatorImpl,
) : ControlTime {

    private val taskFocusScope: e_2 = onTaskFocusScope

    private val timeStateScope: e_2 = timeStateScope

    private val mixerRepository: MixerRepository = mixerRepository

    private val mixerOperator: MixerOperator = mixerOperator

    internal val loopSectionOperator: LoopSectionOperatorImpl = loopSectionOperator

    private val taskFocus: V0_2 = j_2.c(null)

    // Strategy all time operations are delegated to; null until setup has chosen one.
    internal var strategy: ControlTime? = null
    /**
     * Set to null on every setup call, before the new setup coroutine is launched.
     */
    private var shouldSetup: Boolean? = null
    private var lastEmittedPosition: Long = 0L
    private val positionFlow: V0_2 = j_2.c(0L)
    private val progressFlow: V0_2 = j_2.c(TimelinePosition(0f, 0L, 0L))
    private val sectionsFlow: V0_2 = j_2.c(emptyList<ProgressSegment>())

    override fun snapToGrid(time: Long): Long {
        return this.strategy?.snapToGrid(time) ?: 0L
    }

    /**
     * Returns this object's own flows, not the strategy's. The time flow starts at null and the
     * position flow starts at 0.
     */
    override fun getTimeFlow(): h_2 {
        return this.taskFocus
    }

    override fun getCurrentPositionFlow(): V0_2 {
        return this.positionFlow
    }

    override fun getDurationFlow(): h_2 {
        return this.progressFlow
    }

    override fun getSegmentsFlow(): h_2 {
        return this.sectionsFlow
    }

    override fun reset() {
        this.strategy?.reset()
    }

    override fun start() {
        this.strategy?.start()
    }

    override fun getCurrentPosition(): Long {
        return this.strategy?.getCurrentPosition() ?: 0L
    }

    override fun toTimePosition(position: Float): Long {
        return this.strategy?.toTimePosition(position) ?: 0L
    }

    fun setup() {
        // Stop the work running in both scopes before launching the setup again.
        D.i(this.taskFocusScope.a)
        D.i(this.timeStateScope.a)
        // Cleared before the launch, so the relaunched setup never sees a value from an earlier
        // run.
        this.shouldSetup = null
        F_2.f(
            this.taskFocusScope,
            null, null,
            `ControlTimeImpl$setup$1`(this, null),
            3
        )
    }
}
