package app.importurl

import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import app.operation.input.ListenerCallback
import org.json.JSONObject

/**
 * The operation input of the types OperationInputFactory hands to this class (under this name), one
 * variant each: 8 detects the BPM (no params, as the beats/chords input), 9 to 14 ask for a hi-fi
 * separation with {"type": the type's value}, as the other separation inputs do.
 */
class ImportUrlFragment(val variant: Int) : ListenerCallback {
    override fun createInputData(): OperationInputData {
        val type = when (variant) {
            8 -> return OperationInputData(OperationInputName.BPMDetectA, JSONObject())
            9 -> OperationInputType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi
            10 -> OperationInputType.VocalsDrumsBassAcousticElectricOthersHifi
            11 -> OperationInputType.VocalsDrumsBassKeysOtherHiFi
            12 -> OperationInputType.VocalsDrumsBassOtherHiFi
            13 -> OperationInputType.VocalsDrumsBassStringsOthersHiFi
            else -> OperationInputType.VocalsOtherHiFi
        }
        return OperationInputData(OperationInputName.SeparateB, JSONObject(mapOf("type" to type.value)))
    }
}
