/*
 * Describes one onboarding screen: resource ids for its video, title, description and optional
 * call-to-action text, plus a name. It is Parcelable so it can travel in a fragment's arguments
 * Bundle.
 */
package ai.moises.ui.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPage(
    val videoRawResId: Int,
    val title: Int,
    val description: Int,
    val name: String,
    val ctaTextRes: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(videoRawResId)
        out.writeInt(title)
        out.writeInt(description)
        out.writeString(name)
        // A leading 0/1 marks whether the optional CTA text resource follows
        if (ctaTextRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ctaTextRes)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPage> = object : Parcelable.Creator<OnboardingPage> {
            // Reads fields in exactly the order writeToParcel writes them, so changing one side
            // without the other misaligns every later field. The name is asserted non-null because
            // writeToParcel always writes the non-null name.
            override fun createFromParcel(source: Parcel): OnboardingPage = OnboardingPage(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<OnboardingPage?> = arrayOfNulls(size)
        }
    }
}
