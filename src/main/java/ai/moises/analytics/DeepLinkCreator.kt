/*
 * Rebuilds the DeepLink mixer source from a Parcel. It reads and discards one int, then returns
 * the single DeepLink object.
 */
package ai.moises.analytics

import android.os.Parcel
import android.os.Parcelable

class DeepLinkCreator : Parcelable.Creator<MixerEvent.MediaInteractedEvent.MixerSource.DeepLink> {
    override fun createFromParcel(parcel: Parcel): MixerEvent.MediaInteractedEvent.MixerSource.DeepLink = with(parcel) {
        // This int is read only to move the parcel's read position past it. The value is ignored
        // because DeepLink carries no state.
        readInt()

        MixerEvent.MediaInteractedEvent.MixerSource.DeepLink
    }

    override fun newArray(size: Int) = arrayOfNulls<MixerEvent.MediaInteractedEvent.MixerSource.DeepLink>(size)
}
