/*
 * Wraps a list of mix configs so the list can be sent in a Parcel.
 */
package ai.moises.audiomixer

import android.os.Parcel
import android.os.Parcelable

data class AudioMixRequest(val audiosMixConfigs: List<AudioMixConfig>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first, so a reader knows how many configs follow. An empty list writes
        // only 0.
        out.writeInt(audiosMixConfigs.size)
        for (audioMixConfig in audiosMixConfigs) {
            audioMixConfig.writeToParcel(out, flags)
        }
    }

    companion object {
        // The shared creator picks the type it builds by this index
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AudioMixRequest> =
            AudioMixCreator.AudioMixRequest
    }
}
