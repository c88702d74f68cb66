/*
 * Pairs an operation input name with optional JSON parameters; params may be null.
 */
package ai.moises.data.model.operations.operationinput

import org.json.JSONObject

data class OperationInputData(
    val name: OperationInputName,
    val params: JSONObject?
)
