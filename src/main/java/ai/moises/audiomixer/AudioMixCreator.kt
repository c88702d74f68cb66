/*
 * Rebuilds the mixer's parcelable models from a Parcel by reading their fields in a fixed order,
 * which has to match the order each model writes them. The creators nest: a MixRequests is read as
 * two counted lists of AudioMixRequest, each AudioMixRequest and each MixConfig as a counted list
 * of AudioMixConfig, and each AudioMixConfig reads its Balance through the Balance creator. Any
 * change to a model's written fields needs the same change here, or every later read in the parcel
 * is shifted.
 */
package ai.moises.audiomixer

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.TimeRegion
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

internal object AudioMixCreator {
    /**
     * Reads left then right as two floats; these same two reads also sit inside each
     * AudioMixConfig, between volume and speed.
     */
    val Balance: Parcelable.Creator<Balance> = object : Parcelable.Creator<Balance> {
        override fun createFromParcel(input: Parcel): Balance {
            return Balance(
                left = input.readFloat(),
                right = input.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }

    val AudioMixConfig: Parcelable.Creator<AudioMixConfig> =
        object : Parcelable.Creator<AudioMixConfig> {
            // Reads track, volume, balance, speed, pitch, sample rate, duration, activation flag
            // and trim region in that sequence; a null track makes the !! throw
            // NullPointerException.
            override fun createFromParcel(input: Parcel): AudioMixConfig {
                // The activation flag is stored as an int, where any nonzero value means true, and
                // the track is loaded with this module's class loader so its class can be
                // resolved.
                return AudioMixConfig(
                    track = input.readParcelable<LocalTrack>(
                        ai.moises.audiomixer.AudioMixConfig::class.java.classLoader,
                    )!!,
                    volume = input.readFloat(),
                    balance = Balance.createFromParcel(input),
                    speed = input.readFloat(),
                    pitch = input.readFloat(),
                    sampleRate = input.readInt(),
                    duration = input.readLong(),
                    isActivated = input.readInt() != 0,
                    trimRegion = parcelableCreator<TimeRegion>().createFromParcel(input),
                )
            }

            override fun newArray(size: Int): Array<AudioMixConfig?> {
                return arrayOfNulls(size)
            }
        }

    val AudioMixRequest: Parcelable.Creator<AudioMixRequest> =
        object : Parcelable.Creator<AudioMixRequest> {
            override fun createFromParcel(input: Parcel): AudioMixRequest {
                // A leading int gives how many configs follow, and zero yields an empty list with
                // nothing more read. Adding at index - 1 for index 1..n fills the next free slot
                // each time, so the list keeps parcel order.
                val sizeAudioMixConfigs = input.readInt()
                val audioMixConfigs = ArrayList<AudioMixConfig>(sizeAudioMixConfigs)

                (1..sizeAudioMixConfigs).forEach { index ->
                    audioMixConfigs.add(
                        index = index - 1,
                        element = AudioMixConfig.createFromParcel(input),
                    )
                }

                return AudioMixRequest(
                    audiosMixConfigs = audioMixConfigs,
                )
            }

            override fun newArray(size: Int): Array<AudioMixRequest?> {
                return arrayOfNulls(size)
            }
        }

    val MixRequests: Parcelable.Creator<MixRequests> =
        object : Parcelable.Creator<MixRequests> {
            override fun createFromParcel(input: Parcel): MixRequests {
                // Individual requests come first, each parsed as a full nested AudioMixRequest,
                // matching MixRequests.writeToParcel.
                val sizeIndividualAudioMixRequests = input.readInt()
                val individualAudioMixRequests = ArrayList<AudioMixRequest>(sizeIndividualAudioMixRequests)
                (1..sizeIndividualAudioMixRequests).forEach { index ->
                    individualAudioMixRequests.add(
                        index = index - 1,
                        element = AudioMixRequest.createFromParcel(input),
                    )
                }

                // This count is only reached after every individual request has been consumed, so
                // the two lists cannot be read independently.
                val sizeMixedAudioMixRequests = input.readInt()
                val mixedAudioMixRequests = ArrayList<AudioMixRequest>(sizeMixedAudioMixRequests)
                (1..sizeMixedAudioMixRequests).forEach { index ->
                    mixedAudioMixRequests.add(
                        index = index - 1,
                        element = AudioMixRequest.createFromParcel(input),
                    )
                }

                return MixRequests(
                    individualMixRequests = individualAudioMixRequests,
                    mixedMixRequests = mixedAudioMixRequests,
                )
            }

            override fun newArray(size: Int): Array<MixRequests?> {
                return arrayOfNulls(size)
            }
        }

    val MixConfig: Parcelable.Creator<MixConfig> =
        object : Parcelable.Creator<MixConfig> {
            override fun createFromParcel(input: Parcel): MixConfig {
                val size = input.readInt()
                val items = ArrayList<AudioMixConfig>(size)
                (1..size).forEach { index ->
                    items.add(
                        index = index - 1,
                        element = AudioMixConfig.createFromParcel(input),
                    )
                }

                // The output path follows the configs, and a null string becomes an empty path.
                return MixConfig(
                    audiosMixConfigs = items,
                    outputPath = input.readString().orEmpty(),
                )
            }

            override fun newArray(size: Int): Array<MixConfig?> {
                return arrayOfNulls(size)
            }
        }
}
