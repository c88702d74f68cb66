/*
 * Rebuilds the Onboarding mixer source by consuming one int from the parcel and returning the
 * shared object, so the written data must hold exactly that int.
 */
package ai.moises.analytics

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
class MixerOnboardingSourceCreator :
    Parcelable.Creator<MixerEvent.MediaInteractedEvent.MixerSource.Onboarding> {
    override fun createFromParcel(parcel: Parcel): MixerEvent.MediaInteractedEvent.MixerSource.Onboarding {
        parcel.readInt()
        return MixerEvent.MediaInteractedEvent.MixerSource.Onboarding
    }

    override fun newArray(size: Int) = arrayOfNulls<MixerEvent.MediaInteractedEvent.MixerSource.Onboarding>(size)
}
