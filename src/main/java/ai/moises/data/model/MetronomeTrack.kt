/*
 * Describes one metronome audio track of a task, with its play URL, signature, type, optional
 * local file and duration, and writes it to a Parcel and reads it back. Its id joins type and
 * signature, and its name is that id except for the Normal signature. copyWith replaces type, file
 * and duration and keeps the other fields.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class MetronomeTrack(
    override val taskId: String,
    override val operationId: String,
    override val playUrl: String,
    val signature: MetronomeSignature,
    override val type: TrackType,
    override val file: File?,
    override val duration: Long
): TaskTrack, Parcelable {
    /**
     * Built once when the object is constructed, so a copy with a new type also gets a new id,
     * because copy runs the constructor again.
     */
    override val id: String = "${type}_$signature"

    override val name: String
        get() = if (signature == MetronomeSignature.Normal) "BEATS" else id

    constructor(parcel: Parcel) : this(
        taskId = parcel.readString()!!,
        operationId = parcel.readString()!!,
        playUrl = parcel.readString()!!,
        signature = MetronomeSignature.valueOf(parcel.readString()!!),
        type = parcel.readParcelable<TrackType>(MetronomeTrack::class.java.classLoader) as TrackType,
        file = parcel.readSerializable() as File?,
        duration = parcel.readLong()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(operationId)
        parcel.writeString(playUrl)
        parcel.writeString(signature.name)
        parcel.writeParcelable(type, flags)
        // The file is written as a Serializable and may be null, and the reader casts it back to a
        // nullable File.
        parcel.writeSerializable(file)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun copyWith(type: TrackType, file: File?, duration: Long): LocalTrack {
        return copy(type = type, file = file, duration = duration)
    }

    companion object CREATOR : Parcelable.Creator<MetronomeTrack> {
        override fun createFromParcel(parcel: Parcel): MetronomeTrack {
            return MetronomeTrack(parcel)
        }

        override fun newArray(size: Int): Array<MetronomeTrack?> {
            return arrayOfNulls(size)
        }
    }
}
