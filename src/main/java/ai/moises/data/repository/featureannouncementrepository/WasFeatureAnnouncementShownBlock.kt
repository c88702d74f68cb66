package ai.moises.data.repository.featureannouncementrepository

/**
 * Checks if a feature announcement was already shown
 * @param announcementId The ID of the announcement
 */
internal suspend fun FeatureAnnouncementLocalDataSource.wasFeatureAnnouncementShownBlock(announcementId: String): Boolean {
    // Any stored row with this id counts as shown.
    return featureAnnouncementDao.getById(announcementId) != null
}
