package ai.moises.data.repository.featureannouncementrepository

import ai.moises.data.model.RemoteAnnouncement
import kotlinx.coroutines.withContext

/**
 * Feature Announcement repository
 */
class FeatureAnnouncementRepository(
    val localDataSource: FeatureAnnouncementLocalDataSource,
    val remoteDataSource: FeatureAnnouncementRemoteDataSource
) {

    /**
     * Fetches the list of feature announcements
     */
    suspend fun fetchAnnouncements(): List<RemoteAnnouncement>? = withContext(remoteDataSource.dispatcher) {
        // This runs on the remote dispatcher. Null means the response carried no announcement
        // data.
        remoteDataSource.fetchAnnouncementsBlock()
    }

    /**
     * Checks if a feature announcement was already shown
     * @param announcementId The ID of the announcement
     */
    suspend fun wasFeatureAnnouncementShown(announcementId: String): Boolean = withContext(localDataSource.dispatcher) {
        // Reads use the local data source's dispatcher, which may differ from the remote one.
        localDataSource.wasFeatureAnnouncementShownBlock(announcementId)
    }
}

/** The name the app component gives this class. */
typealias FeatureAnnouncementRepositoryImpl = FeatureAnnouncementRepository
