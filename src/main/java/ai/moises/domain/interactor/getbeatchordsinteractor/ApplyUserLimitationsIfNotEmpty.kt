/*
 * Returns no chords result when the beat chord list is null or empty; otherwise it returns the
 * list after the user's access limits are applied.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordsResult
import ai.moises.data.model.User
import ai.moises.domain.model.PlayableTask

internal suspend fun GetBeatChordsInteractorImpl.applyUserLimitationsIfNotEmpty(
    playableTask: PlayableTask,
    user: User,
    beatChords: List<BeatChord>?,
): ChordsResult? {
    return if (beatChords.isNullOrEmpty()) {
        null
    } else {
        applyUserLimitationsToBeatChords(playableTask, beatChords)
    }
}
