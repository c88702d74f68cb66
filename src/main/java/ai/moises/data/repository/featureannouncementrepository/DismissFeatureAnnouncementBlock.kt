package ai.moises.data.repository.featureannouncementrepository

import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.DismissFeatureAnnouncementMutation
import ai.moises.graphql.generated.type.AnnouncementElement

/**
 * Sets a feature announcement as dismissed
 * @param announcementId The ID of the announcement
 * @param announcementElement The [AnnouncementElement] to dismiss
 */
internal suspend fun FeatureAnnouncementRemoteDataSource.dismissFeatureAnnouncementBlock(
    announcementId: String,
    announcementElement: AnnouncementElement
) =
    apolloClient
        .mutation(DismissFeatureAnnouncementMutation(id = announcementId, elements = listOf(announcementElement).toApolloOptional()))
        .executeWithTokenRefresh()
