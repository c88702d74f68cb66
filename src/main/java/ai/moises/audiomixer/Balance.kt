package ai.moises.audiomixer

import android.os.Parcel
import android.os.Parcelable

data class Balance(val left: Float, val right: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes left, then right. AudioMixConfig writes a Balance inline, so this two-float layout is
     * part of its parcel too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(left)
        out.writeFloat(right)
    }

    companion object {
        // The shared creator picks the type it builds by this index
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> =
            AudioMixCreator.Balance
    }
}
