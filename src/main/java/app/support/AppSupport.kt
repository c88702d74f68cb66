/*
 * Turns an integer variant into the input data for a stem separation operation, and turns a
 * paywall mixer state into the player's mixer config. The separation name, type and optional model
 * are packed into a JSON object. A companion field can hold one shared instance.
 */
package app.support

import ai.moises.api.graphql.model.OperationModel
import ai.moises.audiomixer.Balance
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.player.mixer.MixerConfig
import ai.moises.player.mixer.TrackConfig

import app.operation.input.ListenerCallback
import app.paywall.model.MixerState
import app.paywall.model.TrackState


import org.json.JSONObject

class AppSupport(val variant: Int) : ListenerCallback {

    override fun createInputData(): OperationInputData {
        // Variants 9 through 13 each pick a fixed separation, and only variant 10 adds a model.
        // Any other value, negatives included, falls through to SeparateB with the wind stems.
        return when (variant) {
            9 -> buildInputData(OperationInputName.SeparateD, OperationInputType.GuitarOther)
            10 -> buildInputData(
                OperationInputName.SeparateC,
                OperationInputType.VocalsBackingVocalsAccompaniment,
                OperationModel.MoisesV1BgVocals
            )
            11 -> buildInputData(OperationInputName.SeparateB, OperationInputType.VocalsDrumsBassGuitarOthers)
            12 -> buildInputData(OperationInputName.SeparateB, OperationInputType.VocalsDrumsBassLeadRhythmOthers)
            13 -> buildInputData(OperationInputName.SeparateB, OperationInputType.VocalsDrumsBassPianoOther)
            else -> buildInputData(OperationInputName.SeparateB, OperationInputType.VocalsDrumsBassWindOthers)
        }
    }

    // Collects the separation type and optional model into the input's JSON parameters
    private fun buildInputData(
        name: OperationInputName,
        type: OperationInputType?,
        model: OperationModel? = null
    ): OperationInputData {
        // LinkedHashMap keeps insertion order, so "type" comes before "model" in the JSON. A null
        // type or model leaves its key out entirely rather than writing a null value.
        val params = LinkedHashMap<String, Any?>()
        if (type != null) {
            params["type"] = type.value
        }
        if (model != null) {
            params["model"] = model.value
        }
        return OperationInputData(name, JSONObject(params))
    }

    fun toMixerState(mixerState: MixerState): MixerConfig {
        return MixerConfig(
            pitch = mixerState.pitchSemitones,
            speed = mixerState.speed,
            trim = mixerState.trim,
            tracksConfig = (mixerState.tracksStates as List<TrackState>).map {
                TrackConfig(
                    trackId = it.trackId,
                    volume = if (it.isActivated && !it.isBlocked) {
                        it.volume
                    } else {
                        0.0f
                    },
                    balance = Balance(
                        it.leftVolume,
                        it.rightVolume
                    )
                )
            }
        )
    }

    companion object {
        @JvmField
        var instance: AppSupport? = null

    }
}
