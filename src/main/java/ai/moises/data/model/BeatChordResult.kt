/*
 * Bundles an optional path with an optional list of BeatChord and parcels both, handing each chord
 * to BeatChord's own parcel format.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class BeatChordResult(
    private val path: String?,
    val chords: List<BeatChord>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            List(parcel.readInt()) { _ -> BeatChord.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        if (chords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chords.size)
            chords.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeatChordResult> =
            object : Parcelable.Creator<BeatChordResult> {
                override fun createFromParcel(parcel: Parcel): BeatChordResult {
                    return BeatChordResult(parcel)
                }

                override fun newArray(size: Int): Array<BeatChordResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
