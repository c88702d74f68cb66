package ai.moises.data.repository.featureannouncementrepository

import ai.moises.data.dao.MultiTypeHolder
import ai.moises.data.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Local Data Source for the Feature Announcement repository
 */
class FeatureAnnouncementLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    appDatabase: AppDatabase
) {

    /**
     * Announcements are read and written through the notification message DAO.
     */
    val featureAnnouncementDao: MultiTypeHolder =
        appDatabase.notificationMessageDao()
}
