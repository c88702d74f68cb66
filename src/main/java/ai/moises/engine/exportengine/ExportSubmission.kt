/*
 * Carries everything the export worker needs: task id, title, mix configs, media and action types,
 * and audio extension. It is parcelable so it can travel as bytes.
 */
package ai.moises.engine.exportengine

import ai.moises.audiomixer.MixConfig
import ai.moises.data.model.AudioExtension
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType

import android.os.Parcel
import android.os.Parcelable

internal data class ExportSubmission(
    val taskId: String?,
    val mixConfigs: List<MixConfig>,
    val exportType: ExportMediaType,
    val exportActionType: ExportActionType,
    val title: String?,
    val audioExtension: AudioExtension,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side requires
     * changing the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { size ->
            List(size) {
                MixConfig.CREATOR.createFromParcel(parcel)
            }
        },
        ExportMediaType.valueOf(parcel.readString()!!),
        ExportActionType.valueOf(parcel.readString()!!),
        parcel.readString(),
        AudioExtension.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeInt(mixConfigs.size)
        mixConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(exportType.name)
        parcel.writeString(exportActionType.name)
        parcel.writeString(title)
        parcel.writeString(audioExtension.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ExportSubmission> {
        override fun createFromParcel(parcel: Parcel): ExportSubmission {
            return ExportSubmission(parcel)
        }

        override fun newArray(size: Int): Array<ExportSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
