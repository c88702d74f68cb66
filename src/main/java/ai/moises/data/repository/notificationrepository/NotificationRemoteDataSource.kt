package ai.moises.data.repository.notificationrepository

/** The name the repository gives to [NotificationPreferenceMarker]. */
typealias NotificationRemoteDataSource = NotificationPreferenceMarker

/** The name the repository gives to [NotificationChannelMarker]. */
typealias NotificationLocalDataSource = NotificationChannelMarker
