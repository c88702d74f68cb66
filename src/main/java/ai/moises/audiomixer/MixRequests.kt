/*
 * Parcelable pair of request lists, individual and mixed, each written as a count followed by each
 * request.
 */
package ai.moises.audiomixer

import android.os.Parcel
import android.os.Parcelable

data class MixRequests(
    val individualMixRequests: List<AudioMixRequest> = emptyList(),
    val mixedMixRequests: List<AudioMixRequest> = emptyList(),
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = AudioMixCreator.MixRequests
    }

    override fun describeContents(): Int = 0

    /**
     * Writes individual requests before mixed ones; AudioMixCreator.MixRequests reads in this
     * exact order, so reordering here breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        individualMixRequests.let { mixRequests ->
            out.writeInt(mixRequests.size)
            mixRequests.forEach { mixRequest ->
                mixRequest.writeToParcel(out, flags)
            }
        }

        mixedMixRequests.let { mixRequests ->
            out.writeInt(mixRequests.size)
            mixRequests.forEach { mixRequest ->
                mixRequest.writeToParcel(out, flags)
            }
        }
    }
}
