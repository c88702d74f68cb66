/*
 * Implements ReleasesRemoteService by forwarding getReleases to the wrapped remoteService,
 * returning its list unchanged and letting any exception propagate to the caller.
 */
package ai.moises.data.repository.featurereleasesrepository

import ai.moises.data.model.FeatureRelease
import ai.moises.data.service.remote.releases.ReleasesRemoteService

class FeatureReleasesRemoteDataSourceImpl(
    val remoteService: ReleasesRemoteService
) : ReleasesRemoteService {
    override suspend fun getReleases(): List<FeatureRelease> {
        return remoteService.getReleases()
    }
}

/** The name the app component gives this class. */
typealias FeatureReleasesRemoteDataSource = FeatureReleasesRemoteDataSourceImpl
