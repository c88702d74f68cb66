/*
 * Rewrites a task's mixer state, changing its duration through copy.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateDuration(playableTask: PlayableTask, duration: Long) {
    updateMixerState(playableTask) { copy(duration = duration) }
}
