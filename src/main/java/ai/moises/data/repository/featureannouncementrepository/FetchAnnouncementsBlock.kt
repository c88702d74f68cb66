/*
 * Queries feature announcements from the network and maps the response to a list of
 * RemoteAnnouncement objects.
 */
package ai.moises.data.repository.featureannouncementrepository

import ai.moises.data.datamapper.AnnouncementListMapper
import ai.moises.data.model.RemoteAnnouncement
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.AnnouncementQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

/**
 * Fetches the list of feature announcements
 */
internal suspend fun FeatureAnnouncementRemoteDataSource.fetchAnnouncementsBlock(): List<RemoteAnnouncement>? {
    // NetworkOnly skips the normalized cache, so each call goes to the server.
    val response = apolloClient
        .query(AnnouncementQuery())
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .executeWithTokenRefresh()
    // Null is returned when the response has no data or no announcement field. The cast is
    // unchecked, so a wrong element type shows up only when an element is used.
    return response.data?.announcement?.let { list ->
        @Suppress("UNCHECKED_CAST")
        AnnouncementListMapper.map(null, list) as List<RemoteAnnouncement>
    }
}
