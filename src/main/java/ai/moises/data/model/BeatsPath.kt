/*
 * Wraps a path string as a Parcelable that stores just that string.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class BeatsPath(val value: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object itself is named CREATOR, so it compiles to the static CREATOR field
     * that Android looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BeatsPath> {
        override fun createFromParcel(parcel: Parcel): BeatsPath {
            return BeatsPath(parcel)
        }

        override fun newArray(size: Int): Array<BeatsPath?> {
            return arrayOfNulls(size)
        }
    }
}
