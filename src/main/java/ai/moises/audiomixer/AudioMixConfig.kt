/*
 * Holds one track's mix settings and writes them into a Parcel. The matching read is left to a
 * shared creator.
 */
package ai.moises.audiomixer

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.TimeRegion
import android.os.Parcel
import android.os.Parcelable

data class AudioMixConfig(
    val track: LocalTrack,
    val volume: Float,
    val balance: Balance,
    val speed: Float,
    val pitch: Float,
    val sampleRate: Int,
    val duration: Long,
    val isActivated: Boolean,
    val trimRegion: TimeRegion
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A reader must read the fields in exactly this order. The track goes through writeParcelable,
     * which also writes its class name. Balance and trimRegion are written inline, with no class
     * name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(track, flags)
        out.writeFloat(volume)
        balance.writeToParcel(out, flags)
        out.writeFloat(speed)
        out.writeFloat(pitch)
        out.writeInt(sampleRate)
        out.writeLong(duration)
        // The Boolean is stored as an Int: 1 for true, 0 for false.
        out.writeInt(if (isActivated) 1 else 0)
        trimRegion.writeToParcel(out, flags)
    }

    companion object {
        // The shared creator picks the type it builds by this index
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AudioMixConfig> =
            AudioMixCreator.AudioMixConfig
    }
}
