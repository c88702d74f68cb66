/*
 * Looks up a task's mixer state, first in the DAO's in-memory cache and otherwise in shared
 * preferences using the task's tracks; null when neither has one.
 */
package ai.moises.data.dao

import ai.moises.data.model.MixerStateEntity
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

class GetMixerStateBlock(private val dao: MixerStateDAO, private val playableTask: PlayableTask) :
    suspend (CoroutineScope) -> MixerStateEntity? {
    override suspend fun invoke(p1: CoroutineScope): MixerStateEntity? {
        return dao.cache[playableTask.taskId]?.value
            ?: dao.mixerStateSharedPreferences.getMixerState(
                playableTask.taskId,
                playableTask.tracks
            )
    }
}
