/*
 * BannerPriorityState subtype whose payload is a remote group invite notification message.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote

internal class GroupInviteEvent(
    val notification: GroupInviteNotificationMessageRemote,
): BannerPriorityState()
