/*
 * A page name and its viewing time in milliseconds, written to and read from a Parcel by hand.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPageViewTime(
    val pageName: String,
    val timeDurationMs: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(pageName)
        dest.writeLong(timeDurationMs)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingPageViewTime> {
        /**
         * Fields are read in the order writeToParcel writes them, and a null page name makes the
         * !! throw.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingPageViewTime =
            OnboardingPageViewTime(
                parcel.readString()!!,
                parcel.readLong(),
            )

        override fun newArray(size: Int): Array<OnboardingPageViewTime?> = arrayOfNulls<OnboardingPageViewTime?>(size)
    }
}
