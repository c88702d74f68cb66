/*
 * Bundles everything an export needs (an optional playable task, the audio mix requests, the
 * action, media type, audio extension and an optional local track) into one Parcelable that can
 * travel between Android components. The parcel is laid out by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same sequence (task flag and task, mix
 * requests, three enum names, track), or every later field is misread.
 */
package ai.moises.data.model

import ai.moises.audiomixer.MixRequests
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExportRequest(
    val playableTask: PlayableTask?,
    val audioMixRequests: MixRequests,
    val actionType: ExportActionType,
    val exportMediaType: ExportMediaType = ExportMediaType.Separated,
    val audioExtension: AudioExtension = AudioExtension.EXPORT_DEFAULT,
    val track: LocalTrack? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 presence int comes first because the task's own writeToParcel cannot encode null;
        // createFromParcel reads this int before deciding whether to call the PlayableTask
        // creator.
        if (playableTask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playableTask.writeToParcel(dest, flags)
        }
        audioMixRequests.writeToParcel(dest, flags)
        // Enums travel as their names and are rebuilt with valueOf, which throws
        // IllegalArgumentException when the name has no matching constant; a null string fails
        // earlier, at the reader's !!.
        dest.writeString(actionType.name)
        dest.writeString(exportMediaType.name)
        dest.writeString(audioExtension.name)
        // writeParcelable records the class name alongside the value, so a null track round-trips
        // without a separate flag; the reader resolves the class with this class's loader.
        dest.writeParcelable(track, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExportRequest> = object : Parcelable.Creator<ExportRequest> {
            override fun createFromParcel(parcel: Parcel): ExportRequest = ExportRequest(
                playableTask = if (0 == parcel.readInt()) null else parcelableCreator<PlayableTask>().createFromParcel(parcel),
                audioMixRequests = MixRequests.CREATOR.createFromParcel(parcel),
                actionType = ExportActionType.valueOf(parcel.readString()!!),
                exportMediaType = ExportMediaType.valueOf(parcel.readString()!!),
                audioExtension = AudioExtension.valueOf(parcel.readString()!!),
                track = parcel.readParcelable(ExportRequest::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<ExportRequest?> = arrayOfNulls(size)
        }
    }

}
