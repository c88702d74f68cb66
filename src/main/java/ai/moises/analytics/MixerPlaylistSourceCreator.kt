/*
 * Rebuilds a Playlist mixer source from one string read from the parcel; a null string throws
 * NullPointerException.
 */
package ai.moises.analytics

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
class MixerPlaylistSourceCreator :
    Parcelable.Creator<MixerEvent.MediaInteractedEvent.MixerSource.Playlist> {
    override fun createFromParcel(parcel: Parcel) =
        MixerEvent.MediaInteractedEvent.MixerSource.Playlist(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<MixerEvent.MediaInteractedEvent.MixerSource.Playlist>(size)
}
