/*
 * Fetches pages of notification messages and sends read and seen updates through the Apollo
 * GraphQL client. The paging overrides end in getNotifcationsPage, with offset and limit passed in
 * a different order. The marking overrides end in updateNotification. Each request is run through
 * executeWithTokenRefresh.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.model.remote.notification.NotificationPageRemote.NotificationMessageRemote
import ai.moises.data.model.remote.notification.NotificationPageRemote
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.NotificationFeedQuery
import ai.moises.graphql.generated.UpdateNotificationMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.notification.NotificationMessageMapper

class NotificationRemoteDataSourceImpl(apolloManager: ApolloManager) : NotificationPreferenceMarker {
    val apolloClient = apolloManager.getClient()

    /**
     * NetworkOnly skips Apollo's normalized cache, so each call hits the server. The result is
     * null if the response has no data or no feed fragment. Messages the mapper turns into null
     * are dropped from the page.
     */
    suspend fun getNotifcationsPage(offset: Int, pageLimit: Int, read: Boolean): NotificationPageRemote? =
        apolloClient.query(
            NotificationFeedQuery(
                pageLimit = pageLimit, offset = offset, read = read
            )
        ).fetchPolicy(FetchPolicy.NetworkOnly).executeWithTokenRefresh().data?.notificationFeed?.notificationFeedFragment?.let { fragment ->
            NotificationPageRemote(
                NotificationPageRemote.PageInfo(
                    fragment.pageInfo.hasNextPage
                ),
                fragment.messages.mapNotNull { message ->
                    NotificationMessageMapper.map(null, message) as NotificationMessageRemote?
                }
            )
        }

    suspend fun updateNotification(messageIds: List<String>, read: Boolean, seen: Boolean?) {
        apolloClient.mutation(UpdateNotificationMutation(messageIds, read, seen.toApolloOptional())).executeWithTokenRefresh()
    }

    /**
     * Takes limit before offset, while getNotifcationsPage takes offset before pageLimit. The
     * arguments are reordered here to match.
     */
    override suspend fun getNotificationsPage(limit: Int, offset: Int, onlyUnread: Boolean): NotificationPageRemote? =
        getNotifcationsPage(offset, limit, onlyUnread)

    /**
     * A null page becomes an empty list, so callers never get null.
     */
    override suspend fun fetchPaged(limit: Int, offset: Int, onlyUnread: Boolean): List<NotificationMessageRemote> =
        getNotificationsPage(limit, offset, onlyUnread)?.messages.orEmpty()

    override suspend fun markNotificationsAsRead(messageIds: List<String?>) {
        // Null ids are removed before sending, so ["a", null] sends only ["a"]. Seen is left null.
        updateNotification(messageIds.filterNotNull(), read = true, seen = null)
    }

    override suspend fun markNotificationsAsSeen(messageIds: List<String?>) {
        // Sends read = false together with seen = true.
        updateNotification(messageIds.filterNotNull(), read = false, seen = true)
    }

    override suspend fun markSynced(messageIds: List<String>, read: Boolean, seen: Boolean?) {
        updateNotification(messageIds, read, seen)
    }
}
