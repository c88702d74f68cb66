/*
 * Builds the mixer's chord UI state from the compass pages of the most recently updated playable
 * task. It combines them with playback position, a chords flow and two tooltip flags. Each
 * emission maps chord beats to BeatUiState and works out which compass to scroll to. It writes
 * chordsUiState only when a derived value differs from the current one, and may request
 * chords-lock focus. Collection runs under collectUntil with a condition read from
 * chordsLockTooltipShown, and any thrown error is logged instead of propagated.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.BeatType
import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import ai.moises.domain.interactor.getcompassesstateInteractor.ChordBeat
import ai.moises.extension.collectUntil
import ai.moises.extension.indexOfLastOrNull
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Collects compass updates from current playable task.
 * Updates chord state UI based on position and lock state.
 */
internal suspend fun MixerViewModel.collectCompassUpdates() {
    // Without a playable task nothing is collected and the function returns at once.
    val playableTasks = getMostUpdatedPlayableTask() ?: return
    val chordsFlow = getPlayerSettingsFlow()?.let { MixerChordsEmitter(it, 0) } ?: ChordNotationFlow(true, 7)
    try {
        combine(
            compassesPager.invoke(playableTasks),
            (mixerOperator as MoisesMixerOperator).getPositionFlow(),
            chordsFlow,
            chordsLockTooltipShown,
            chordsLockTooltipDismissed,
        ) { compassesState, position, isDisclaimerVisible, isChordsLockTooltipShown, isChordsLockTooltipDismissed ->
            // Without any down beat the tooltip is hidden and no update is made
            if (compassesState?.compasses?.isNotEmpty() == true) {
                // Beats that are not ChordBeat are ignored here. If compasses exist but none holds
                // a DownBeat chord beat, the tooltip flag is cleared and this emission changes no
                // UI state. A null or empty compass list skips the check.
                val hasDownBeat =
                    compassesState.compasses.flatMap { it.beats }
                        .filterIsInstance<ChordBeat>().any { beat ->
                            beat.type == BeatType.DownBeat
                        }
                if (!hasDownBeat) {
                    chordsLockTooltipShown.value = false
                    return@combine
                }
            }
            val currentCompasses =
                if (compassesState?.compasses != null) {
                    // Compasses left with no chord beat are dropped, so every CompassUiState holds
                    // at least one beat, which the first() and last() calls in scrollPosition rely
                    // on. A beat is current when position is in its half-open range: start 1000
                    // and end 2000 covers 1000 through 1999.
                    compassesState.compasses.mapNotNull { compassItem ->
                        val beats =
                            compassItem.beats.mapNotNull {
                                if (it is ChordBeat) {
                                    BeatUiState(it.chord, position in it.startTime until it.endTime, it.type, it.startTime, it.isRepeatedChord, it.endTime)
                                } else {
                                    null
                                }
                            }
                        if (beats.isNotEmpty()) {
                            CompassUiState(compassItem.id, beats)
                        } else {
                            null
                        }
                    }
                } else {
                    // With no compass data, the compasses already published in chordsUiState are
                    // reused.
                    chordsUiState.value.compassesUiState.compasses
                }

            val isEmptyCompasses = currentCompasses.isEmpty()
            // Chords lock needs at least one minute of playback
            val isChordsAllowed = !isEmptyCompasses && compassesState != null && compassesState.isLimited && position >= 60_000L && isChordsLockTooltipDismissed
            val isChordsLocked = isChordsLockFocused.value == true

            val scrollPosition =
                when {
                    isEmptyCompasses -> null
                    // A position before the first beat scrolls to 0. A position after the last
                    // beat's end scrolls to currentCompasses.size, one past the last index; with 3
                    // compasses this gives 3. Otherwise it scrolls to the last compass holding a
                    // current beat, which may be null when no beat is current.
                    position < currentCompasses.first().beats.first().timePosition -> 0
                    position > currentCompasses.last().beats.last().endPosition -> currentCompasses.size
                    else -> currentCompasses.indexOfLastOrNull { compass ->
                        compass.beats.any { beat -> beat.isCurrent }
                    }
                }

            // Strategy: Only emit if something actually changed
            val currentState = chordsUiState.value
            val hasCompassesChanged = currentCompasses != currentState.compassesUiState.compasses
            val hasScrollChanged = scrollPosition != currentState.scrollPosition
            val hasLimitedChanged = (compassesState?.isLimited ?: false) != currentState.isLimited
            // isEnabled is true only when both the chords flow value and the tooltip-shown flag
            // are true.
            val hasEnabledChanged = (isDisclaimerVisible && isChordsLockTooltipShown) != currentState.isEnabled

            if (hasCompassesChanged || hasScrollChanged || hasLimitedChanged || hasEnabledChanged) {
                chordsUiState.update { current ->
                    current.copy(
                        compassesUiState =
                            current.compassesUiState.copy(
                                compasses = currentCompasses,
                            ),
                        scrollPosition = scrollPosition ?: current.scrollPosition,
                        isEnabled = isDisclaimerVisible && isChordsLockTooltipShown,
                        isLimited = compassesState?.isLimited ?: false,
                    )
                }
            }

            // Focus is requested only while not already focused, so later emissions past the
            // minute do not request it again once isChordsLockFocused is true.
            if (!isChordsLocked && isChordsAllowed) updateChordsLockToolTipState(isChordsLockFocused = true)
        }.collectUntil(
            { !chordsLockTooltipShown.value },
            {},
        )
    } catch (error: Throwable) {
        AnalyticsUtils.logException("getInstance(...)", error)
    }
}
