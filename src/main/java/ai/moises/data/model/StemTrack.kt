/*
 * Describes one stem of a separated task: its standard and high-res download URLs and optional
 * role, plus the local file and duration once downloaded. It implements TaskTrack and is parcelled
 * by hand, so writeToParcel and CREATOR must handle the eight fields in the same order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A stem of a separated task: its download URLs and, once downloaded, the local file.
 */
data class StemTrack(
    override val taskId: String,
    override val operationId: String,
    override val type: TrackType,
    val audioUrl: String,
    val audioUrlHighRes: String,
    val role: TrackRole?,
    override val file: File? = null,
    override val duration: Long = 0L,
) : TaskTrack {

    /**
     * A role wins over the type: a stem with role LeadGuitar gets id "LeadGuitar", and one without
     * a role gets its type's value.
     */
    override val id: String
        get() = role?.name ?: type.value

    override val name: String
        get() = type.value

    override val playUrl: String
        get() = audioUrl

    /** The URL to download the stem as [extension]: WAV is the high-res file; null when none is given. */
    fun getUrl(extension: AudioExtension): String? =
        (if (extension == AudioExtension.WAV) audioUrlHighRes else audioUrl).takeIf { it.isNotBlank() }

    /**
     * Keeps the ids, URLs and role, and replaces only type, file and duration.
     */
    override fun copyWith(type: TrackType, file: File?, duration: Long): LocalTrack =
        copy(type = type, file = file, duration = duration)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskId)
        out.writeString(operationId)
        out.writeParcelable(type, flags)
        out.writeString(audioUrl)
        out.writeString(audioUrlHighRes)
        // The role is written as its constant name or null, and it is read back with valueOf,
        // which throws for a name no constant has.
        out.writeString(role?.name)
        out.writeSerializable(file)
        out.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<StemTrack> {
        /**
         * taskId, operationId, type and both URLs are read with !!, so a null in any of them
         * throws while reading.
         */
        override fun createFromParcel(parcel: Parcel): StemTrack = StemTrack(
            taskId = parcel.readString()!!,
            operationId = parcel.readString()!!,
            type = parcel.readParcelable<TrackType>(StemTrack::class.java.classLoader)!!,
            audioUrl = parcel.readString()!!,
            audioUrlHighRes = parcel.readString()!!,
            role = parcel.readString()?.let { TrackRole.valueOf(it) },
            file = parcel.readSerializable() as File?,
            duration = parcel.readLong(),
        )

        override fun newArray(size: Int): Array<StemTrack?> = arrayOfNulls(size)
    }
}
