/*
 * Holds a dispatcher and the feature-announcement DAO taken from the app database, which the
 * extension blocks use to read and insert rows.
 */
package ai.moises.data.repository.featureannouncementrepository

import ai.moises.data.dao.FeatureAnnouncementDao
import ai.moises.data.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Local Data Source for the Feature Announcement repository
 */
class FeatureAnnouncementLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    appDatabase: AppDatabase
) {

    val featureAnnouncementDao: FeatureAnnouncementDao =
        appDatabase.featureAnnouncementDao()
}
