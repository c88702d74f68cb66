/*
 * Carries an operation in untyped form: its result and params stay raw JSON, and type names which
 * kind of operation it is.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import java.util.Date
import org.json.JSONObject

/**
 * Unlike the typed subtypes, it is neither Parcelable nor an Operation; taskId is required, while
 * result and params may be null.
 */
data class OperationDTO(
    val id: String,
    val name: String,
    val status: OperationStatus?,
    val createdAt: Date?,
    val outdated: Boolean,
    val outdatedReason: OperationOutdatedReason?,
    val isOwner: Boolean,
    val result: JSONObject?,
    val taskId: String,
    val params: JSONObject?,
    val type: OperationType,
)
