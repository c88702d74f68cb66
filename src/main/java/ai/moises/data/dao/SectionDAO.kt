/*
 * Reads and writes section rows by operationId through Room, and merges a batch of incoming
 * sections into what is stored. The merge loads one operation's stored sections, then splits the
 * batch by index into new rows to insert and changed rows to update.
 */
package ai.moises.data.dao

import ai.moises.data.model.entity.SectionEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SectionDAO {

    @Query("SELECT * FROM section WHERE operationId LIKE :operationId")
    suspend fun getAll(operationId: String): List<SectionEntity>

    @Insert
    suspend fun insertAll(vararg sections: SectionEntity)

    /**
     * Updates only the columns held by SectionData, matching rows by their id.
     */
    @Update(entity = SectionEntity::class)
    suspend fun update(vararg sections: SectionEntity.SectionData)

    // Inserts sections with a new index and updates stored ones whose label, start or end changed
    suspend fun insertAllOrUpdate(sections: Array<out SectionEntity>) {
        // An empty batch returns without touching the database; the whole batch is read under the
        // first element's operationId.
        val operationId = sections.firstOrNull()?.operationId ?: return
        val sectionsFromDb = getAll(operationId)
        val sectionsToInsert = sections.filter { sectionToInsert ->
            sectionsFromDb.none { it.index == sectionToInsert.index }
        }
        // A change in updatedAt alone does not trigger an update. For example, stored index 2
        // labelled A with incoming index 2 labelled B updates the stored id.
        val sectionsToUpdate = sections.mapNotNull { sectionToInsert ->
            val sectionFromDb = sectionsFromDb.firstOrNull {
                it.index == sectionToInsert.index &&
                        !(it.label == sectionToInsert.label && it.start == sectionToInsert.start && it.end == sectionToInsert.end)
            }
            SectionEntity.SectionData(
                id = sectionFromDb?.id ?: return@mapNotNull null,
                label = sectionToInsert.label,
                start = sectionToInsert.start,
                end = sectionToInsert.end,
                updatedAt = sectionToInsert.updatedAt
            )
        }
        insertAll(*sectionsToInsert.toTypedArray())
        update(*sectionsToUpdate.toTypedArray())
    }

}
