package ai.moises.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subtype pairs its writeToParcel with a CREATOR that reads the same fields in the same
 * order.
 */
sealed class `MixerEvent$MediaInteractedEvent$MixerSource`(val sourceName: String) : Parcelable {

    object Library : `MixerEvent$MediaInteractedEvent$MixerSource`("library") {

        override fun describeContents() = 0

        /**
         * Writes a single int; the matching creator must read it to keep the parcel aligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

        @JvmField
        val CREATOR: Parcelable.Creator<Library> = MixerLibrarySourceCreator()
    }

    object Onboarding : `MixerEvent$MediaInteractedEvent$MixerSource`("onboarding") {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

        @JvmField
        val CREATOR: Parcelable.Creator<Onboarding> = MixerOnboardingSourceCreator()
    }

    object DeepLink :
        `MixerEvent$MediaInteractedEvent$MixerSource`("deepLink") {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = DeepLinkCreator()
    }

    data class Playlist(val playlistId: String) : `MixerEvent$MediaInteractedEvent$MixerSource`("playlist") {

        override fun describeContents() = 0

        /**
         * sourceName is fixed by the subtype, so only playlistId is written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeString(playlistId) }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Playlist> = MixerPlaylistSourceCreator()
        }
    }
}
