/*
 * Parcelable Track pairing a track type with a RawFile, with equality over both fields and a
 * hand-written parcel layout: the type first, then the file's fields inline.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

class RawAssetTrack(
    override val type: TrackType, val rawFile: RawFile
) : Track {

    /**
     * Derived from the type alone, so two tracks with equal types but different files share an id.
     */
    override val id: String
        get() = type.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawAssetTrack) return false

        if (type != other.type) return false
        if (rawFile != other.rawFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + rawFile.hashCode()
        return result
    }

    override fun toString(): String {
        return "RawAssetTrack(type=$type, rawFile=$rawFile)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(type, flags)
        rawFile.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<RawAssetTrack> {
        override fun createFromParcel(parcel: Parcel): RawAssetTrack {
            // Reads in write order: the type first, then the three RawFile values that
            // writeToParcel appended inline with no class header. A null type throws here.
            return RawAssetTrack(
                type = parcel.readParcelable(RawAssetTrack::class.java.classLoader)!!,
                rawFile = RawFile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RawAssetTrack?> {
            return arrayOfNulls(size)
        }
    }
}
