/*
 * Pairs a setlist id with a notification count for that setlist.
 */
package ai.moises.data.model.entity.notificationmessage

data class SetlistNotificationCountEntity(
    val setlistId: String,
    val count: Int
)
