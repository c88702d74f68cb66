/*
 * Turns each emitted list of notification message entities into their ids and passes that list
 * downstream.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageEntity
import kotlinx.coroutines.flow.FlowCollector

class UnreadNotificationIdsCollector(
    val downstream: FlowCollector<List<Long>>
) : FlowCollector<List<SetlistNotificationMessageEntity>> {
    override suspend fun emit(value: List<SetlistNotificationMessageEntity>) {
        // Ids keep the order of the rows, and duplicates are kept.
        downstream.emit(value.map { it.id })
    }
}
