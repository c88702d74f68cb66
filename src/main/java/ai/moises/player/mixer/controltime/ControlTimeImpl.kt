package ai.moises.player.mixer.controltime

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.loopsection.LoopSectionState
import ai.moises.player.mixer.operator.MixerOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Forwards every ControlTime call to strategy. Until setup has set one, the position and time
 * queries return 0 and reset and start do nothing.
 */
class ControlTimeImpl(
    onTaskFocusScope: CoroutineScope,
    timeStateScope: CoroutineScope,
    mixerRepository: MixerRepository,
    mixerOperator: MixerOperator,
    loopSectionOperator: LoopSectionOperatorImpl,
) : ControlTime {

    private val taskFocusScope: CoroutineScope = onTaskFocusScope

    internal val timeStateScope: CoroutineScope = timeStateScope

    internal val mixerRepository: MixerRepository = mixerRepository

    internal val mixerOperator: MixerOperator = mixerOperator

    internal val loopSectionOperator: LoopSectionOperatorImpl = loopSectionOperator

    private val taskFocus = MutableStateFlow<TimerState?>(null)

    // Strategy all time operations are delegated to; null until setup has chosen one.
    internal var strategy: ControlTime? = null
    /**
     * Whether the current strategy was built for active loop sections. Set to null on every setup
     * call, before the new setup coroutine is launched.
     */
    internal var pendingSetup: Boolean? = null
    /**
     * Time skipped before the current loop section (its avoided time), 0 without one.
     */
    var lastPosition: Long = 0L
    val positionFlow = MutableStateFlow(0L)
    private val progressFlow = MutableStateFlow(TimelinePosition(0f, 0L, 0L))
    private val sectionsFlow = MutableStateFlow(emptyList<ProgressSegment>())

    /** Start and end change flags of the time shown; null until a strategy reports them. */
    val timerState: Flow<TimerState?> get() = taskFocus

    /** Position, progress and end time of the timeline. */
    val currentTime: Flow<TimelinePosition> get() = progressFlow

    /** Segments the seek bar draws. */
    val progressSegments: Flow<List<ProgressSegment>> get() = sectionsFlow

    private val seekFlow = kotlinx.coroutines.flow.MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** Positions this time control was moved to by a seek. */
    fun seekEvents(): Flow<Long> = seekFlow

    internal fun onSeek(position: Long) { seekFlow.tryEmit(position) }

    override fun snapToGrid(time: Long): Long {
        return this.strategy?.snapToGrid(time) ?: 0L
    }

    /**
     * Returns this object's own flows, not the strategy's. The time flow starts at null and the
     * position flow starts at 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTimeFlow(): Flow<TimerState> {
        return this.taskFocus as Flow<TimerState>
    }

    override fun getCurrentPositionFlow(): MutableStateFlow<Long> {
        return this.positionFlow
    }

    override fun getDurationFlow(): Flow<TimelinePosition> {
        return this.progressFlow
    }

    override fun getSegmentsFlow(): Flow<List<ProgressSegment>> {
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
        this.taskFocusScope.coroutineContext.cancelChildren()
        this.timeStateScope.coroutineContext.cancelChildren()
        // Cleared before the launch, so the relaunched setup never sees a value from an earlier
        // run.
        this.pendingSetup = null
        this.taskFocusScope.launch {
            loopSectionOperator.sectionLoopState.collect(::updateLoop)
        }
    }

    /**
     * Picks the strategy for the loop state: with loop sections, time runs over the active
     * sections only. The strategy and its flows are rebuilt only when sections appear or
     * disappear.
     */
    internal fun updateLoop(loopSectionState: LoopSectionState) {
        // Without a current loop section, lastPosition falls back to 0.
        lastPosition = loopSectionState.currentLoopSection?.avoidedTime ?: 0L
        val hasSections = loopSectionState.loopSections.isNotEmpty()
        // A null pendingSetup means setup never ran, so the first emission always builds a
        // strategy.
        if (pendingSetup != hasSections) {
            pendingSetup = hasSections
            strategy = if (hasSections) {
                SectionEnableControlTimeStrategyImpl(mixerRepository, mixerOperator, loopSectionOperator)
            } else {
                ControlTimeStrategyImpl(mixerRepository, mixerOperator)
            }
            timeStateScope.coroutineContext.cancelChildren()
            // These launches must follow the strategy assignment; started earlier they would run
            // before the new strategy is in place.
            timeStateScope.launch { setupTimeStateFlow() }
            timeStateScope.launch { setupDurationFlow() }
            timeStateScope.launch { setupProgressSegmentsFlow() }
            timeStateScope.launch { setupCurrentTimeFlow() }
        }
    }

    internal fun updateState(timerState: TimerState) {
        taskFocus.value = timerState
    }

    internal fun updateDuration(timelinePosition: TimelinePosition) {
        progressFlow.value = timelinePosition
    }

    internal fun updateCurrentTime(position: Long) {
        positionFlow.value = position
    }

    internal fun updateProgressSegments(segments: List<ProgressSegment>) {
        sectionsFlow.value = segments
    }
}
