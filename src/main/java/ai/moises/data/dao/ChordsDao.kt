package ai.moises.data.dao

import ai.moises.data.model.entity.chord.ChordEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the chords table.
 */
interface ChordsDao {
    fun observeChords(operationId: String): Flow<List<ChordEntity>>

    /** Replaces the chords stored for the first chord's operation with [chords]. */
    suspend fun updateAll(chords: List<ChordEntity>)
}
