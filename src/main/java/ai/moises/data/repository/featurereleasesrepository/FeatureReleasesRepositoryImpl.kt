/*
 * Loads feature releases on the injected dispatcher through the remote data source's wrapped
 * service, logging any Exception and returning null instead of rethrowing.
 */
package ai.moises.data.repository.featurereleasesrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.FeatureRelease
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeatureReleasesRepositoryImpl(
    private val remoteDataSource: FeatureReleasesRemoteDataSourceImpl,
    internal val localDataSource: FeatureReleasesLocalDataSourceImpl,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun fetchFeatureReleases(): List<FeatureRelease>? = withContext(dispatcher) {
        try {
            remoteDataSource.remoteService.getReleases()
        } catch (error: Exception) {
            AnalyticsUtils.logThrowable("getInstance(...)", error)
            // Null marks a failed fetch, so callers can tell it apart from a successful empty
            // list.
            null
        }
    }
}
