/*
 * Wraps a tempo value as a Parcelable that holds a single double.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class BPM(val value: Double) : Parcelable {
    /**
     * Reads the one double that writeToParcel writes, so CREATOR can rebuild the value from a
     * parcel.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BPM> {
            override fun createFromParcel(parcel: Parcel): BPM {
                return BPM(parcel)
            }

            override fun newArray(size: Int): Array<BPM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
