package ai.moises.data.repository.beatschordsrepository

import androidx.room.CoroutinesRoom
import ai.moises.data.dao.ChordsDao
import ai.moises.data.dao.DaoTransactionFunction
import ai.moises.data.model.entity.chord.ChordEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BeatsChordsLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    val chordDao: ChordsDao,
) {
    suspend fun saveChords(chords: List<ChordEntity>) {
        // The chords are saved on the injected dispatcher, and the whole list is passed in one
        // call together with the DAO's database.
        withContext(dispatcher) {
            f.h(
                chordDao.database, DaoTransactionFunction(0, chordDao, chords)
            )
        }
    }
}
