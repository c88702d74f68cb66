/*
 * Describes a labeled start-to-end time span with an optional update time.
 */
package ai.moises.data.model.remote

data class RemoteSection(
    val label: String,
    val startTime: Long,
    val endTime: Long,
    val updatedAt:Long?
)
