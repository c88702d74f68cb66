package ai.moises.data.repository.featureannouncementrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.graphql.generated.type.AnnouncementElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Remote Data Source for the Feature Announcement repository
 */
class FeatureAnnouncementRemoteDataSource(
    val dispatcher: CoroutineDispatcher,
    apolloManager: ApolloManager
) {

    /**
     * The client is fetched once, at construction, and every block in this data source reuses it.
     */
    val apolloClient = apolloManager.getClient()

    /**
     * Sets a feature announcement as dismissed
     * @param announcementId The ID of the announcement
     * @param announcementElement The [AnnouncementElement] to dismiss
     */
    suspend fun dismissFeatureAnnouncement(
        announcementId: String,
        announcementElement: AnnouncementElement
    ) {
        // The mutation response is discarded, so a caller sees a failure only if execution throws.
        withContext(dispatcher) {
            dismissFeatureAnnouncementBlock(announcementId, announcementElement)
        }
    }
}
