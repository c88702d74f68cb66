package ai.moises.data.service.remote.releases

import ai.moises.data.model.FeatureRelease

/**
 * The feature releases announced by the backend.
 */
interface ReleasesRemoteService {
    suspend fun getReleases(): List<FeatureRelease>
}
