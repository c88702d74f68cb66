package ai.moises.data.dao

import ai.moises.data.model.entity.featureannouncement.FeatureAnnouncementEntity

/**
 * Room DAO of the featureAnnouncement table.
 */
interface FeatureAnnouncementDao {
    suspend fun getById(id: String): FeatureAnnouncementEntity?

    suspend fun insert(entity: FeatureAnnouncementEntity)
}
