/*
 * Stores a trim region in a task's mixer state, ignoring regions of zero or negative duration.
 */
package ai.moises.data.dao

import ai.moises.data.model.TimeRegion
import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateTrim(trim: TimeRegion, playableTask: PlayableTask) {
    if (trim.duration <= 0L) return
    updateMixerState(playableTask) { copy(trim = trim) }
}
