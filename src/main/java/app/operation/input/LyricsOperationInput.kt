/*
 * Collects optional lyrics settings and turns them into operation input data of type LyricsB, with
 * a JSON object that holds only the fields that were set.
 */
package app.operation.input

import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationLanguage
import org.json.JSONObject

class LyricsOperationInput : ListenerCallback {
    var vocalsPath: String? = null
    var language: OperationLanguage? = null
    /**
     * Delegates to language, so options and language read and write the same value.
     */
    var options: OperationLanguage? by this::language
    var lyricsModel: String? = null

    override fun createInputData(): OperationInputData {
        val type = OperationInputName.LyricsB
        // Local copies let the null checks smart-cast the mutable properties.
        val language = language
        val vocalsPath = vocalsPath
        val lyricsModel = lyricsModel
        // Only values that are set end up in the input JSON
        val map = LinkedHashMap<String, Any?>()
        if (language != null) {
            // The language is stored as its value, not as the object.
            map["language"] = language.value
        }
        if (vocalsPath != null) {
            map["vocalsPath"] = vocalsPath
        }
        if (lyricsModel != null) {
            map["model"] = lyricsModel
        }
        return OperationInputData(
            type,
            JSONObject(map)
        )
    }

    fun build(): OperationInputData = createInputData()
}
