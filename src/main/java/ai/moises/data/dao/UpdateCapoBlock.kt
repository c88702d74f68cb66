/*
 * Changes only the capo of a task's mixer state by giving the DAO's updateMixerState a copy that
 * keeps every other field.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

class UpdateCapoBlock(private val dao: MixerStateDAO, private val playableTask: PlayableTask, private val capo: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        dao.updateMixerState(playableTask) {
            it.copy(capo = capo)
        }
    }
}
