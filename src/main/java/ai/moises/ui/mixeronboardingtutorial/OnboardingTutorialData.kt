/*
 * Pairs one tutorial step's banner page with its highlight target. It parcels the pair by handing
 * the same Parcel to each part in turn.
 */
package ai.moises.ui.mixeronboardingtutorial

import ai.moises.ui.common.tutorialbanner.TutorialBannerData
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OnboardingTutorialData(
    val bannerData: TutorialBannerData,
    val highlightData: HighlightData,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Neither part writes a length or a marker, so CREATOR must read the banner first and the
        // highlight second, as they are written here.
        bannerData.writeToParcel(out, flags)
        highlightData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingTutorialData> {
            override fun createFromParcel(parcel: Parcel) = OnboardingTutorialData(
                parcelableCreator<TutorialBannerData>().createFromParcel(parcel),
                HighlightData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<OnboardingTutorialData>(size)
        }
    }
}
