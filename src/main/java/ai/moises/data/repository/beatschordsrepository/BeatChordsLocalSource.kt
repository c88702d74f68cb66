/*
 * Reads an operation's chord entities from the local database as a Flow, taking the chords DAO
 * from the database once at construction.
 */
package ai.moises.data.repository.beatschordsrepository

import ai.moises.data.dao.ChordsDao
import ai.moises.data.db.AppDatabase
import ai.moises.data.model.entity.chord.ChordEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

internal class BeatChordsLocalSource(
    private val dispatcher: CoroutineDispatcher,
    appDatabase: AppDatabase
) {
    private val chordDao: ChordsDao = appDatabase.chordsDao()

    /**
     * Passes the DAO flow through unchanged, with no mapping or dispatcher switch here.
     */
    fun observeChords(operationId: String): Flow<List<ChordEntity>> {
        return chordDao.observeChords(operationId)
    }
}
