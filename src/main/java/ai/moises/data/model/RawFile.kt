/*
 * Parcelable value naming a path plus an offset and length, compared and hashed on all three
 * fields.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

class RawFile(
    val path: String,
    val offset: Int,
    val length: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawFile) return false

        if (path != other.path) return false
        if (offset != other.offset) return false
        if (length != other.length) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        // Standard 31-multiplier hash: a path hashing to h with offset 2 and length 5 gives
        // (h*31+2)*31+5 = 961h+67, and Int overflow wraps silently.
        result = 31 * result + offset.hashCode()
        result = 31 * result + length.hashCode()
        return result
    }

    override fun toString(): String {
        return "RawFile(path=$path, offset=$offset, length=$length)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order is the parcel layout. createFromParcel reads path, offset and length in the
        // same order, and RawAssetTrack embeds these three values directly in its own parcel.
        out.writeString(path)
        out.writeInt(offset)
        out.writeInt(length)
    }

    companion object CREATOR : Parcelable.Creator<RawFile> {
        override fun createFromParcel(parcel: Parcel): RawFile {
            return RawFile(
                path = parcel.readString()!!,
                offset = parcel.readInt(),
                length = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RawFile?> {
            return arrayOfNulls(size)
        }
    }
}
