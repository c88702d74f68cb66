/*
 * Filters out repeated push deliveries by remembering the ten most recent delivery IDs, newest
 * first, in the list held by `MessageDeduplicator`. It reports true for blank or already-seen IDs.
 */
package app.messaging.dedup

import io.customer.messagingpush.c_2
import io.customer.sdk.util.Logger
import io.customer.sdk.util.h_2
import tracking.TrackRepository
import kotlin.text.isBlank

internal class DeduplicatingMessageHandler(
    private val logger: Logger,
    moduleConfig: c_2,
    private val trackRepository: TrackRepository
) : MessageDeduplicator {
    /**
     * Locks on this instance so the lookup and insertion run as one step for concurrent callers.
     */
    @Synchronized
    fun isDuplicate(deliveryId: String): Boolean {
        // Blank IDs count as duplicates, so they are skipped and never cached.
        if (deliveryId.isBlank()) {
            (logger as h_2).a(message = "Received message with empty deliveryId")
            return true
        }

        val receivedMessages = MessageDeduplicator.deliveryIds

        // Check if this is a duplicate message
        val duplicateFound = receivedMessages.contains(deliveryId)
        if (duplicateFound) {
            (logger as h_2).a(message = "Received duplicate message with deliveryId: $deliveryId")
            return true
        }

        // If not duplicate, add to the top of list and manage cache size
        if (receivedMessages.size >= 10) {
            // The oldest ID is evicted once ten are held, so an ID can pass again after ten newer
            // ones arrive.
            receivedMessages.removeLast()
        }
        receivedMessages.addFirst(deliveryId)
        (logger as h_2).a(message = "Received new message with deliveryId: $deliveryId")

        return false
    }
}
