package ai.moises.data.repository.sectionrepository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ai.moises.data.dao.ChordsDaoImpl
import ai.moises.data.dao.SectionEntityQueryCallable
import ai.moises.data.dao.SectionLabelUpdateCallable
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.entity.SectionEntity
import android.os.CancellationSignal
import app.data.repository.SectionLocalService
import sectionlocal.SectionLocalServiceImpl

class SectionLocalDataSource(
    private val sectionLocalService: SectionLocalService,
) {
    /**
     * Sections come back ordered by start ascending. Because of LIKE, a % or _ in the id acts as a
     * wildcard.
     */
    suspend fun getSectionsByOperationId(operationId: String?): List<SectionEntity> {
        // Only works when the service is a SectionLocalServiceImpl whose dao is a ChordsDaoImpl.
        // Any other implementation throws ClassCastException here.
        val dao = (sectionLocalService as SectionLocalServiceImpl).dao as ChordsDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM section WHERE operationId LIKE ? ORDER BY start ASC", 1)
        // A null id is bound through a different call than a non-null one.
        if (operationId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, operationId)
        }
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, cancellationSignal, SectionEntityQueryCallable(dao, query, 4))
    }

    suspend fun updateLabels(updatedLabels: ArrayList<EditedSectionLabel>) {
        val labels =
            updatedLabels.map {
                SectionEntity.UpdateLabel(
                    id = it.id,
                    label = it.label,
                )
            }
        val labelsArray = labels.toTypedArray()
        val dao = (sectionLocalService as SectionLocalServiceImpl).dao as ChordsDaoImpl
        CoroutinesRoom.execute(dao.db, true, SectionLabelUpdateCallable(dao, labelsArray))
    }
}
