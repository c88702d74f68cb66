/*
 * Holds a video's source, optional id, title and thumbnail, its length and its orientation, and
 * parcels it by hand: writeToParcel and CREATOR must handle the seven fields in the same order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A video attached to a song note or a playlist: where it plays from, its thumbnail, length in
 * seconds and orientation.
 */
data class Video(
    val id: String? = null,
    val title: String?,
    val video: String,
    val duration: Double,
    val orientation: Orientation,
    val thumbnail: String?,
    val externalUrl: String? = null,
) : Parcelable {

    enum class Orientation { Portrait, Landscape }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(video)
        out.writeDouble(duration)
        // The orientation is written as its constant name and read back with valueOf, which throws
        // for a name no constant has.
        out.writeString(orientation.name)
        out.writeString(thumbnail)
        out.writeString(externalUrl)
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        /**
         * video and orientation are read with !!, so a parcel holding null for either one throws
         * instead of giving a Video.
         */
        override fun createFromParcel(parcel: Parcel): Video = Video(
            id = parcel.readString(),
            title = parcel.readString(),
            video = parcel.readString()!!,
            duration = parcel.readDouble(),
            orientation = Orientation.valueOf(parcel.readString()!!),
            thumbnail = parcel.readString(),
            externalUrl = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
}
