/*
 * Builds the operation input that this listener callback supplies, with the integer variant fixed
 * at construction choosing the kind. Variant 8 yields a BeatsChordsA input with an empty JSON
 * object. Variants 9 through 12, and every other value, yield a SeparateB input whose JSON holds
 * one "type" entry naming a stem layout. A companion field can hold one shared bridge.
 */
package app.utils

import app.operation.input.ListenerCallback
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import org.json.JSONObject

class PlatformBridge(val variant: Int) : ListenerCallback {

    companion object {
        /**
         * Exposed to Java as a plain static field; it stays null until some caller assigns an
         * instance.
         */
        @JvmField
        var instance: PlatformBridge? = null
    }
    /**
     * Each call builds a new OperationInputData, so callers never share the map or the JSON object
     * between calls.
     */
    override fun createInputData(): OperationInputData {
        when (variant) {
            8 -> {
                return OperationInputData(
                    OperationInputName.BeatsChordsA,
                    JSONObject()
                )
            }
            9 -> {
                // The "type" key carries the layout's value, which is the only field that differs
                // between variants 9 to 12 and the fallback.
                val type = OperationInputType.VocalsAccompaniment
                val map = LinkedHashMap<String, Any?>()
                // If the type were null, the JSON sent would be an empty object rather than one
                // holding a null "type".
                if (type != null) {
                    map.put("type", type.value)
                }
                return OperationInputData(
                    OperationInputName.SeparateB,
                    JSONObject(map)
                )
            }
            10 -> {
                val type = OperationInputType.VocalsDrumsBassAcousticElectricOthers
                val map = LinkedHashMap<String, Any?>()
                if (type != null) {
                    map.put("type", type.value)
                }
                return OperationInputData(
                    OperationInputName.SeparateB,
                    JSONObject(map)
                )
            }
            11 -> {
                val type = OperationInputType.VocalsDrumsBassKeysOther
                val map = LinkedHashMap<String, Any?>()
                if (type != null) {
                    map.put("type", type.value)
                }
                return OperationInputData(
                    OperationInputName.SeparateB,
                    JSONObject(map)
                )
            }
            12 -> {
                val type = OperationInputType.VocalsDrumsBassOther
                val map = LinkedHashMap<String, Any?>()
                if (type != null) {
                    map.put("type", type.value)
                }
                return OperationInputData(
                    OperationInputName.SeparateB,
                    JSONObject(map)
                )
            }
            else -> {
                // Reached for any variant other than 8 to 12, such as 0, 7 or 13, so unknown
                // variants fall back to this layout instead of failing.
                val type = OperationInputType.VocalsDrumsBassStringsOthers
                val map = LinkedHashMap<String, Any?>()
                if (type != null) {
                    map.put("type", type.value)
                }
                return OperationInputData(
                    OperationInputName.SeparateB,
                    JSONObject(map)
                )
            }
        }
    }
}
