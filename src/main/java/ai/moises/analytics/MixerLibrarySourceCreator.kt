/*
 * Parcelable creator for the Library mixer source, which is a single object: createFromParcel
 * reads and discards one int, then returns that same instance.
 */
package ai.moises.analytics

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
class MixerLibrarySourceCreator :
    Parcelable.Creator<MixerEvent.MediaInteractedEvent.MixerSource.Library> {
    override fun createFromParcel(parcel: Parcel): MixerEvent.MediaInteractedEvent.MixerSource.Library {
        parcel.readInt()
        return MixerEvent.MediaInteractedEvent.MixerSource.Library
    }

    override fun newArray(size: Int) = arrayOfNulls<MixerEvent.MediaInteractedEvent.MixerSource.Library>(size)
}
