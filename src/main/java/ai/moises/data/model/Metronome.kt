/*
 * Holds an optional tempo and an optional list of metronome tracks, and writes them to a Parcel
 * and reads them back. Each nullable field is preceded by an int flag, 0 for null and 1 for
 * present, and the reader checks that flag before it reads the value.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class Metronome(
    val bpm: Int?,
    val tracks: List<MetronomeTrack>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        bpm = if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        tracks = if (parcel.readInt() != 0) {
            mutableListOf<MetronomeTrack>().apply {
                val numberOfTracks = parcel.readInt()
                (0 until numberOfTracks).forEach {
                    val metronomeTrack = MetronomeTrack.createFromParcel(parcel)
                    add(metronomeTrack)
                }
            }
        } else {
            null
        }
    )

    /**
     * A null list counts as size 0, so this is false for null, empty or single-track lists and
     * true for two or more tracks.
     */
    fun hasMultipleTracks() = (tracks?.size ?: 0) > 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bpm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bpm)
        }
        if (tracks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the tracks so the reader knows how many to read: two
            // tracks give flag 1, size 2, then both records.
            parcel.writeInt(tracks.size)
            tracks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metronome> {
        override fun createFromParcel(parcel: Parcel): Metronome {
            return Metronome(parcel)
        }

        override fun newArray(size: Int): Array<Metronome?> {
            return arrayOfNulls(size)
        }
    }
}
