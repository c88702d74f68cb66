/*
 * Reads and writes stored sections through the dao of the given SectionLocalService: a raw query
 * for one operation's sections in start order, a selection by id, and a batch label update.
 */
package ai.moises.data.repository.sectionrepository

import androidx.room.RoomSQLiteQuery
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.entity.SectionEntity
import android.os.CancellationSignal
import app.data.repository.SectionLocalService

class SectionLocalDataSource(
    internal val sectionLocalService: SectionLocalService,
) {
    suspend fun getSectionsByOperationId(operationId: String?): List<SectionEntity> {
        val dao = sectionLocalService.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM section WHERE operationId LIKE ? ORDER BY start ASC", 1)
        // A null id is bound as SQL NULL, and NULL LIKE anything is never true, so no rows come
        // back.
        if (operationId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, operationId)
        }
        val cancellationSignal = CancellationSignal()
        return dao.getAll(query)
    }

    suspend fun selectSection(id: Long) = sectionLocalService.dao.select(id)

    suspend fun updateLabels(updatedLabels: ArrayList<EditedSectionLabel>) {
        val labels =
            updatedLabels.map {
                SectionEntity.UpdateLabel(
                    id = it.id,
                    label = it.label,
                )
            }
        // The dao takes the label updates as a vararg, so the list is spread as an array.
        val labelsArray = labels.toTypedArray()
        val dao = sectionLocalService.dao
        dao.updateLabels(*labelsArray)
    }
}
