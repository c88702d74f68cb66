package ai.moises.data.repository.beatschordsrepository

import ai.moises.data.dao.ChordsDao
import ai.moises.data.model.entity.chord.ChordEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BeatsChordsLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    val chordDao: ChordsDao,
) {
    suspend fun saveChords(chords: List<ChordEntity>) {
        // The chords are saved on the injected dispatcher, the whole list in one transaction.
        withContext(dispatcher) {
            chordDao.updateAll(chords)
        }
    }
}
