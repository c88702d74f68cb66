/*
 * Holds the chord state at one beat and makes it Parcelable. writeToParcel and the parcel
 * constructor use one fixed field order, with a count before the chord map and a 0/1 flag before
 * each nullable number. getChordFor picks which chord to show for a given type, falling back to
 * the default chord and then to previousChord.
 */
package ai.moises.data.model

import ai.moises.extension.parseChord
import android.os.Parcel
import android.os.Parcelable

data class BeatChord(
    var currentBeat: Int,
    var currentBeatTime: Float,
    var previousChord: String,
    val chords: Map<ChordType, String> = emptyMap(),
    val bass: String? = null,
    val beatNumber: Int?,
    val compassNumber: Long? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt().let { chordsSize ->
            val chords = mutableMapOf<ChordType, String>()
            // Each entry is a ChordType name followed by its chord; valueOf throws on a name that
            // isn't a constant, and a null chord becomes an empty string.
            repeat(chordsSize) {
                chords[ChordType.valueOf(parcel.readString()!!)] = parcel.readString().orEmpty()
            }
            chords
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
    )

    /**
     * Example: with chords {Default: "C"} and a type whose entry is missing or blank, the result
     * is parseChord("C"); if no usable entry exists or parseChord returns null, previousChord is
     * returned.
     */
    fun getChordFor(chordType: ChordType): String {
        // A blank chord for the requested type falls back to the default chord
        val chord = chords[chordType]?.takeUnless { it.isBlank() } ?: chords[ChordType.Default]
        return chord?.let { parseChord(it) } ?: previousChord
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentBeat)
        parcel.writeFloat(currentBeatTime)
        parcel.writeString(previousChord)
        parcel.writeInt(chords.size)
        chords.forEach { (key, value) ->
            parcel.writeString(key.name)
            parcel.writeString(value)
        }
        parcel.writeString(bass)
        // The 0/1 flag lets the reader tell null from a real value, so a null beatNumber survives
        // a round trip through the parcel.
        if (beatNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(beatNumber)
        }
        if (compassNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(compassNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeatChord> =
            object : Parcelable.Creator<BeatChord> {
                override fun createFromParcel(parcel: Parcel): BeatChord {
                    return BeatChord(parcel)
                }

                override fun newArray(size: Int): Array<BeatChord?> {
                    return arrayOfNulls(size)
                }
            }

        const val EMPTY_CHORD = ";"

        /** The beat chord with [previousChord] as the chord it shows. */
        fun withPreviousChord(beatChord: BeatChord, previousChord: String): BeatChord =
            beatChord.copy(previousChord = previousChord)
    }
}
