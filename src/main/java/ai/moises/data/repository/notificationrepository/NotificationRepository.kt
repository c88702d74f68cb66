package ai.moises.data.repository.notificationrepository

/** The name the implementation and some callers give to [NotificationEventMarker]. */
typealias NotificationRepository = NotificationEventMarker
