package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordsResult
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.secondsToMillis
import kotlinx.coroutines.withContext

/**
 * Appends a closing ";" chord only when access did not already cut the list, the local track runs
 * past one minute, and the last beat lies within that minute, so the ";" follows every chord.
 */
internal suspend fun GetBeatChordsInteractorImpl.applyUserLimitationsToBeatChords(
    playableTask: PlayableTask,
    beatChords: List<BeatChord>
): ChordsResult = withContext(dispatcher) {

    val chordsResultByAccess = getBeatChordsFilteredByUserAccess(
        playableTask,
        beatChords
    )
    val (beatChordsByAccess, wasChordLimitedByAccess) = chordsResultByAccess

    val beatChordsResult = beatChordsByAccess.toMutableList()

    val isLocalTrackOverOneMinute = GetBeatChordsInteractorImpl.isLocalTrackOverOneMinute(playableTask)
    val hasBeatChordsFirstSectionLargerThanOneMinute =
        beatChordsByAccess.lastOrNull()?.run {
            this.currentBeatTime.secondsToMillis() <= GetBeatChordsInteractorImpl.MAX_DURATION_LIMITATION_IN_MILLIS
        } == true

    val shouldIncludeSemicolonToCompleteFirstMinute =
        isLocalTrackOverOneMinute
                && hasBeatChordsFirstSectionLargerThanOneMinute

    // Skipped when the first beat's previous chord is already ";", so it isn't added twice.
    val isPreviousChordSemicolon = beatChordsByAccess.firstOrNull()?.previousChord == ";"

    if (!wasChordLimitedByAccess && shouldIncludeSemicolonToCompleteFirstMinute && !isPreviousChordSemicolon) {
        // Adds the ";" (one minute chord) right after the first minute to make it a complete chord.
        val semicolonToCompleteFirstMinute = BeatChord(
            1,
            currentBeatTime = (GetBeatChordsInteractorImpl.MAX_DURATION_LIMITATION_IN_MILLIS + 1) / 1000f,
            previousChord = ";",
            beatNumber = 1
        )
        beatChordsResult.add(semicolonToCompleteFirstMinute)
    }
    return@withContext chordsResultByAccess.copy(
        beatChords = beatChordsResult
    )
}
