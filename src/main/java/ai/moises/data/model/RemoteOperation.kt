/*
 * Describes one operation run on a task, with its status, an outdated flag and reason, and untyped
 * JSON params and result.
 */
package ai.moises.data.model

import java.util.Date
import org.json.JSONObject

data class RemoteOperation(
    val id: String,
    val name: String,
    val status: OperationStatus?,
    val createdAt: Date?,
    val outdated: Boolean,
    val outdatedReason: OperationOutdatedReason?,
    val isOwner: Boolean,
    val result: JSONObject?,
    val params: JSONObject?,
    val taskId: String,
    val type: OperationType,
)
