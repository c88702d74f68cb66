package ai.moises.data.repository.notificationrepository;

/**
 * Declares no members, so implementing it adds no behaviour to a class.
 */
public interface NotificationChannelMarker {
}
