package ai.moises.data.repository.beatschordsrepository

import ai.moises.data.dao.ChordsDao
import ai.moises.data.model.entity.chord.ChordEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class BeatsChordsLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    val chordDao: ChordsDao,
) {
    /** The chords stored for the operation, again on every change. */
    fun observeChords(operationId: String): Flow<List<ChordEntity>> = chordDao.observeChords(operationId)

    suspend fun saveChords(chords: List<ChordEntity>) {
        // The chords are saved on the injected dispatcher, the whole list in one transaction.
        withContext(dispatcher) {
            chordDao.updateAll(chords)
        }
    }
}
