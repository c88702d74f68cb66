/*
 * Reads the song key from the first song key operation of a playable task on the given dispatcher,
 * and returns null when there is no such operation or its key is null or blank.
 */
package ai.moises.domain.interactor.getcurrentsongkeyinteractor

import ai.moises.data.model.SongKey
import ai.moises.data.model.operations.SongKeyOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCurrentSongKeyInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun getSongKey(
        playableTask: PlayableTask,
    ): SongKey? = withContext(dispatcher) {
        // A blank key on the song key operation means no key is known.
        playableTask.operations.filterIsInstance<SongKeyOperation>().firstOrNull()?.songKey?.let {
            if (it.isBlank()) null else SongKey(it)
        }
    }
}
