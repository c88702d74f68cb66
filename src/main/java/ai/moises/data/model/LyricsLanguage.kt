/*
 * Describes one lyrics language by title, value and flag code, and passes through Android Parcels
 * as those three strings in that order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class LyricsLanguage(
    val title: String, val value: String, val flagCode: String
) : Parcelable {

    /**
     * Rebuilt on every read by joining the flag code and the title with a space, e.g. flagCode
     * "FR" and title "French" give "FR French".
     */
    val displayName: String
        get() = "$flagCode $title"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.value)
        out.writeString(this.flagCode)
    }

    class Creator : Parcelable.Creator<LyricsLanguage> {
        override fun createFromParcel(parcel: Parcel): LyricsLanguage {
            // Reads in the same order writeToParcel wrote; the !! holds because all three fields
            // are non-null when written.
            return LyricsLanguage(
                title = parcel.readString()!!,
                value = parcel.readString()!!,
                flagCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LyricsLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LyricsLanguage> = Creator()
    }
}
