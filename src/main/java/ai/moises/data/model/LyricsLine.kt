/*
 * Holds one timed line of lyrics made of timed text pieces, and writes both the line and its
 * pieces into an Android Parcel and reads them back. A line writes its id, start, end, the number
 * of pieces and then each piece inline, so the reading constructor must read in that same order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class LyricsLine(val id: Int, val startTime: Long, val endTime: Long, val texts: List<LyricsText>): Parcelable {

    data class LyricsText(val startTime: Long, val endTime: Long, val text: String) : Parcelable {

        /**
         * Reads fields in the order writeToParcel writes them, and a null text read from the
         * parcel throws here.
         */
        constructor(parcel: Parcel) : this(
            startTime = parcel.readLong(),
            endTime = parcel.readLong(),
            text = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(startTime)
            parcel.writeLong(endTime)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LyricsText> {
            override fun createFromParcel(parcel: Parcel): LyricsText {
                return LyricsText(parcel)
            }

            override fun newArray(size: Int): Array<LyricsText?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        startTime = parcel.readLong(),
        endTime = parcel.readLong(),
        texts = mutableListOf<LyricsText>().apply {
            // The count written before the pieces says how many to read, so for a line with three
            // pieces, three LyricsText records follow and are read back in order.
            val numberOfTexts = parcel.readInt()
            (0 until numberOfTexts).forEach {
                val lyricsText = LyricsText.createFromParcel(parcel)
                add(lyricsText)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(texts.size)
        texts.forEach {
            // Each piece is written inline with no marker of its own, so the reader calls
            // LyricsText.createFromParcel directly.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LyricsLine> {
        override fun createFromParcel(parcel: Parcel): LyricsLine {
            return LyricsLine(parcel)
        }

        override fun newArray(size: Int): Array<LyricsLine?> {
            return arrayOfNulls(size)
        }
    }
}
