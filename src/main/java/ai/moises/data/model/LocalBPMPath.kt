/*
 * Wraps a single path string so it can pass through Android Parcels. writeToParcel and the Creator
 * move just that one string, and CREATOR is the static field Android looks up.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class LocalBPMPath(val value: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.value)
    }

    class Creator : Parcelable.Creator<LocalBPMPath> {
        override fun createFromParcel(parcel: Parcel): LocalBPMPath {
            return LocalBPMPath(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocalBPMPath?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalBPMPath> = Creator()
    }
}
