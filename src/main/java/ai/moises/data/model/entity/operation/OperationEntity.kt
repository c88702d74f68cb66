/*
 * Holds one stored operation: its row id, task and operation ids, timestamps, status, an outdated
 * flag with an optional reason, ownership, type, and optional JSON result and params. Only
 * updatedAt can be reassigned after construction.
 */
package ai.moises.data.model.entity.operation

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import org.json.JSONObject

public data class OperationEntity(
    val id: Long,
    val taskId: String,
    val createdAt: Long,
    var updatedAt: Long,
    val operationId: String,
    val name: String,
    val status: OperationStatus,
    val outdated: Boolean,
    val outdatedReason: OperationOutdatedReason?,
    val isOwner: Boolean,
    val type: OperationType,
    val result: JSONObject?,
    val params: JSONObject?,
)
