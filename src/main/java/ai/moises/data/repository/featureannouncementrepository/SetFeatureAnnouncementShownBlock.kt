package ai.moises.data.repository.featureannouncementrepository

import androidx.room.CoroutinesRoom
import ai.moises.data.dao.MultiTypeHolder
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.entity.featureannouncement.FeatureAnnouncementEntity
import callable.DaoCallable

/**
 * Marks a feature announcement as shown.
 * @param announcementId The ID of the announcement
 */
internal suspend fun FeatureAnnouncementLocalDataSource.setFeatureAnnouncementShownBlock(announcementId: String) {
    val dao: MultiTypeHolder = featureAnnouncementDao
    // Only the id is set. A stored row with this id is what wasFeatureAnnouncementShownBlock
    // treats as shown.
    val entity = FeatureAnnouncementEntity(
        id = announcementId
    )
    // Runs the insert through Room's coroutine executor
    CoroutinesRoom.execute(dao.database as AppDatabase_Impl, true, DaoCallable(4, dao, entity))
}
