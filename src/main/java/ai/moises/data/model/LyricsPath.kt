/*
 * Wraps one path string so it can be passed through a Parcel, with equality, hashing and text form
 * all based on that string.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

class LyricsPath(
    val value: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // An object that is not a LyricsPath gives null here, which never equals the non-null
        // value, so the result is false.
        return value == (other as? LyricsPath)?.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "LyricsPath(value=$value)"
    }

    companion object CREATOR : Parcelable.Creator<LyricsPath> {
        override fun createFromParcel(parcel: Parcel): LyricsPath {
            return LyricsPath(parcel)
        }

        override fun newArray(size: Int): Array<LyricsPath?> {
            return arrayOfNulls(size)
        }
    }
}
