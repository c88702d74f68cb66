/*
 * Holds a language entry whose fields may all be null and moves it through Android Parcels field
 * by field. The strings and the name list are written in declaration order. The nullable Boolean
 * is written as a flag int followed by its value, and the Creator decodes everything in the same
 * order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class LyricsLanguages(
    val name: String?,
    val nativeName: String?,
    val englishName: String?,
    val code: String?,
    val flag: String?,
    val alternativeNames: List<String>?,
    val availableLyricsTranscription: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nativeName)
        parcel.writeString(englishName)
        parcel.writeString(code)
        parcel.writeString(flag)
        // writeStringList accepts null, and createStringArrayList then reads null back, so a
        // missing list survives the round trip.
        parcel.writeStringList(alternativeNames)
        // The else branch writes 1 while the argument is being evaluated, before the outer call
        // writes the result: true becomes the ints 1,1, false becomes 1,0, and null a single 0.
        parcel.writeInt(
            when (availableLyricsTranscription) {
                null -> 0
                else -> {
                    parcel.writeInt(1)
                    if (availableLyricsTranscription) 1 else 0
                }
            }
        )
    }

    class Creator : Parcelable.Creator<LyricsLanguages> {
        override fun createFromParcel(parcel: Parcel): LyricsLanguages {
            return LyricsLanguages(
                name = parcel.readString(),
                nativeName = parcel.readString(),
                englishName = parcel.readString(),
                code = parcel.readString(),
                flag = parcel.readString(),
                alternativeNames = parcel.createStringArrayList(),
                availableLyricsTranscription = when (parcel.readInt() == 0) {
                    // A leading 0 means null and nothing more is read; otherwise the second int
                    // decides, and any non-zero value is true.
                    true -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<LyricsLanguages?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LyricsLanguages> = Creator()
    }
}
