/*
 * Produces SegmentationC operation input data whose JSON carries beatsPath only when one is set.
 */
package app.operation.input

import ai.moises.data.model.BeatsPath
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import org.json.JSONObject

class SegmentationOperationInput : ListenerCallback {
    var beatsPath: String? = null

    override fun createInputData(): OperationInputData {
        val type = OperationInputName.SegmentationC
        // The raw string is wrapped in BeatsPath and read back through value; a null path stays
        // null, and the key is left out.
        val beatsPath = beatsPath?.let(::BeatsPath)?.value
        // The beats path is only sent when it is set
        val map = LinkedHashMap<String, Any?>()
        if (beatsPath != null) {
            map["beatsPath"] = beatsPath
        }
        return OperationInputData(
            type,
            JSONObject(map)
        )
    }
}
