/*
 * Collects remote notification messages page by page, moving the offset forward by limit while the
 * page reports a next page; read is passed as onlyUnread.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.remote.notification.NotificationPageRemote
import kotlinx.coroutines.withContext

private suspend fun NotificationRepositoryImpl.recursiveReloadNotifications(
    limit: Int,
    offset: Int,
    read: Boolean
): List<NotificationPageRemote.NotificationMessageRemote> = withContext(dispatcher) {
    // A null page ends collection there, so pages already gathered are kept and later ones are not
    // requested.
    val response = remoteDataSource.getNotificationsPage(
        limit = limit,
        offset = offset,
        onlyUnread = read
    ) ?: return@withContext emptyList()
    ArrayList(response.messages).apply {
        if (response.pageInfo.hasNextPage) {
            // With limit 20, requests go to offsets 0, 20, 40 and onward, one recursion level per
            // page.
            addAll(
                recursiveReloadNotifications(
                    limit = limit,
                    offset = offset + limit,
                    read = read
                )
            )
        }
    }
}
