/*
 * Limits beat chords for users without premium chord access. It keeps only the chords whose beat
 * time, in milliseconds, is at or under the duration limit, and it reports whether the list was
 * cut.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordsResult
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.secondsToMillis
import kotlinx.coroutines.withContext

internal suspend fun GetBeatChordsInteractorImpl.getBeatChordsFilteredByUserAccess(
    playableTask: PlayableTask,
    fullBeatChords: List<BeatChord>
): ChordsResult = withContext(dispatcher) {
    val hasAccessToPremiumChord = getHasAccessToPremiumChords(playableTask)
    val isLocalTrackOverOneMinute = GetBeatChordsInteractorImpl.isLocalTrackOverOneMinute(playableTask)
    val limitedBeatChords = fullBeatChords
        .filter {
            it.currentBeatTime.secondsToMillis() <= GetBeatChordsInteractorImpl.MAX_DURATION_LIMITATION_IN_MILLIS
        }

    val resultChords =
        if (hasAccessToPremiumChord) fullBeatChords
        else limitedBeatChords

    // The result is false with premium access. Without it, the result is false only if filtering
    // dropped nothing and the local track does not run over one minute. For example, ten chords
    // all within the limit on a short track give false, and one chord past the limit gives true.
    val isWasChordLimitedByAccess =
        (hasAccessToPremiumChord
                || (limitedBeatChords.size >= fullBeatChords.size && !isLocalTrackOverOneMinute)).not()

    return@withContext ChordsResult(
        beatChords = resultChords,
        wasChordLimited = isWasChordLimitedByAccess
    )

}
