package ai.moises.domain.interactor.enablecollaborativenotification

/** The name its callers use for [EnableCollaborativeNotificationImpl]. */
typealias EnableCollaborativeNotification = EnableCollaborativeNotificationImpl
