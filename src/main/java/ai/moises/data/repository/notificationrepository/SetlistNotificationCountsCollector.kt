/*
 * Turns each emitted list of setlist count rows into a map from setlist id to count and passes it
 * to the downstream collector.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.entity.notificationmessage.SetlistNotificationCountEntity
import kotlinx.coroutines.flow.FlowCollector

class SetlistNotificationCountsCollector(
    val downstream: FlowCollector<Map<String, Int>>
) : FlowCollector<List<SetlistNotificationCountEntity>> {
    override suspend fun emit(value: List<SetlistNotificationCountEntity>) {
        // If a setlist id appears twice, the later count wins. For example, [(s1, 2), (s1, 5)]
        // becomes {s1=5}.
        downstream.emit(value.map { it.setlistId to it.count }.toMap())
    }
}
