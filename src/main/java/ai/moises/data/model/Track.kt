package ai.moises.data.model

import android.os.Parcelable

/**
 * A track that can be played in the mixer: a stem, the metronome or a raw asset.
 */
interface Track : Parcelable {
    val id: String
    val type: TrackType

    /** The shown name; by default the type's value. */
    val name: String
        get() = type.value

    /** Where the track is played from, when it comes from the network. */
    val url: String?
        get() = null
}
