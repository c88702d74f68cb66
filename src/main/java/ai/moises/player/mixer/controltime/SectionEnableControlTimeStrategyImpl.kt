package ai.moises.player.mixer.controltime

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToLong

internal class SectionEnableControlTimeStrategyImpl(
    internal val mixerRepository: MixerRepositoryCallbacks,
    internal val mixerOperator: MixerOperator,
    internal val loopSectionOperator: LoopSectionOperatorImpl
) : ControlTime {
    override fun snapToGrid(time: Long): Long =
        runCatching {
            toTimePosition(time / getCurrentPositionFlow().value.toFloat())
        }.getOrDefault(0L)

    override fun reset() {
        val loopSections = loopSectionOperator.sectionLoopState.value.loopSections
        val currentLoopSection = loopSectionOperator.sectionLoopState.value.currentLoopSection
        // The cast throws ClassCastException unless mixerOperator is a MoisesMixerOperator.
        val moisesMixerOperator = mixerOperator as MoisesMixerOperator
        val currentPosition = moisesMixerOperator.getPositionFlow().value
        if (loopSections.any { it.isActive }) {
            if (currentLoopSection != null) {
                // Stepping back 10 s would leave the current section, so the rest of the step
                // continues from the end of the last active section ending at or before the
                // position. Example: start 50_000, position 55_000, previous end 30_000 gives
                // 30_000 + (55_000 - 50_000 - 10_000) = 25_000.
                if (currentPosition - 10_000L < currentLoopSection.sectionStart) {
                    val prevSection = loopSectionOperator.sectionLoopState.value.loopSections.findLast {
                        it.isActive && currentPosition >= it.sectionEnd
                    }
                    val seekPosition = if (prevSection != null) {
                        prevSection.sectionEnd + (moisesMixerOperator.getPositionFlow().value -
                                currentLoopSection.sectionStart - 10_000L)
                    } else {
                        // With no earlier active section, the step stops at the current section's
                        // start.
                        currentLoopSection.sectionStart
                    }
                    moisesMixerOperator.onStateChanged(seekPosition, true, false)
                } else {
                    moisesMixerOperator.rewind()
                }
            } else {
                moisesMixerOperator.rewind()
            }
        } else {
            if (loopSections.isEmpty()) {
                moisesMixerOperator.rewind()
            } else {
                // Sections exist but none is active: seek to the start of the section holding the
                // position. Exceptions are swallowed, and a null section means no seek.
                runCatching {
                    val section = loopSectionOperator
                        .findSectionForPosition(currentPosition)
                    if (section != null) {
                        moisesMixerOperator.onStateChanged(section.sectionStart, true, false)
                    }
                }
            }
        }
    }

    @get:JvmName("currentPositionValue")
    var currentPosition = 0L

    override fun getCurrentPosition(): Long = currentPosition

    internal val speed = MutableStateFlow(0L)

    override fun getCurrentPositionFlow(): MutableStateFlow<Long> {
        return speed
    }

    private val timeStateFlow by lazy { TimeStateFlowProvider() }

    private val progressSegmentsFlow by lazy { ProgressSegmentsFlowProvider(this)() }

    override fun getTimeFlow(): Flow<TimerState> {
        return timeStateFlow
    }

    override fun getDurationFlow(): Flow<TimelinePosition> {
        return currentTimelinePosition
    }

    private val currentTimelinePosition by lazy { CurrentTimelinePositionFlowProvider(this)() }

    override fun getSegmentsFlow(): Flow<List<ProgressSegment>> =
        progressSegmentsFlow

    override fun start() {
        val loopSections = loopSectionOperator.sectionLoopState.value.loopSections
        val currentLoopSection = loopSectionOperator.sectionLoopState.value.currentLoopSection
        val moisesMixerOperator = mixerOperator as MoisesMixerOperator
        val currentPosition = moisesMixerOperator.getPositionFlow().value
        if (loopSections.any { it.isActive }) {
            if (currentLoopSection != null) {
                // Jumping 10 s forward would pass the current section's end, so the leftover
                // carries into the next active section. Example: end 60_000, position 55_000, next
                // start 80_000 gives 80_000 + 5_000 = 85_000.
                if (currentPosition + 10_000L > currentLoopSection.sectionEnd) {
                    val activeSections = loopSectionOperator.sectionLoopState.value.loopSections.filter { it.isActive }
                    val nextSection = activeSections
                        .firstOrNull {
                            // The current section is excluded so a position exactly at its start
                            // does not pick it again.
                            currentPosition <= it.sectionStart && it != currentLoopSection
                        }
                    val seekPosition = if (nextSection != null) {
                        nextSection.sectionStart + (10_000L -
                                (currentLoopSection.sectionEnd - moisesMixerOperator.getPositionFlow().value))
                    } else {
                        // With no later section, this goes to the last active section's start.
                        activeSections.lastOrNull()?.sectionStart
                            ?: currentLoopSection.sectionStart
                    }
                    moisesMixerOperator.onStateChanged(seekPosition, true, false)
                } else {
                    moisesMixerOperator.fastForward()
                }
            } else {
                moisesMixerOperator.fastForward()
            }
        } else {
            if (loopSections.isEmpty()) {
                moisesMixerOperator.fastForward()
            } else {
                runCatching {
                    loopSectionOperator.seekToLoopSection(position = currentPosition)
                }
            }
        }
    }

    override fun toTimePosition(percentage: Float): Long {
        val newDurationInMilliseconds = loopSectionOperator.sectionLoopState.value.loopDuration

        // Without a mixer state, every percentage maps to 0.
        val mixerState = mixerRepository.getMixerStateFlow()?.value ?: return 0L
        val durationToUse = newDurationInMilliseconds.takeIf {
            it != 0L
        } ?: mixerState.duration

        val loopSections = loopSectionOperator.sectionLoopState.value.loopSections.filter { it.isActive }

        val positionInMilliseconds = (percentage * durationToUse).roundToLong()
        var remainingMilliseconds = positionInMilliseconds

        // Active sections are laid end to end. A remainder equal to a section's length stays in
        // it, at its end. Example: lengths 20_000 and 30_000 (second starts 50_000), 30_000 ms
        // gives 50_000 + 10_000.
        val currentLoopSection = loopSections.find { loopSection ->
            val remainingDuration = remainingMilliseconds - loopSection.sectionLength
            if (remainingDuration > 0) {
                remainingMilliseconds = remainingDuration
                false
            } else {
                true
            }
        }

        return currentLoopSection?.sectionStart?.plus(remainingMilliseconds)
            ?: positionInMilliseconds
    }
}
