package ai.moises.data.repository.featureannouncementrepository

import ai.moises.data.model.entity.featureannouncement.FeatureAnnouncementEntity

/**
 * Marks a feature announcement as shown.
 * @param announcementId The ID of the announcement
 */
internal suspend fun FeatureAnnouncementLocalDataSource.setFeatureAnnouncementShownBlock(announcementId: String) {
    // Only the id is set. A stored row with this id is what wasFeatureAnnouncementShownBlock
    // treats as shown.
    featureAnnouncementDao.insert(FeatureAnnouncementEntity(id = announcementId))
}
