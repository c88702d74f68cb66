/*
 * Carries nullable yearly and monthly offer names and end dates, and flattens them into a Parcel
 * and back. writeToParcel and CREATOR must keep the same field order, because a Parcel is read
 * back by position.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Campaign(
    private val yearlyOfferName: String?,
    private val yearlyOfferEndDate: Date?,
    private val monthlyOfferName: String?,
    private val monthlyOfferEndDate: Date?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes name, date, name, date. The dates go through Java serialization, so a null date is
     * written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(yearlyOfferName)
        out.writeSerializable(yearlyOfferEndDate)
        out.writeString(monthlyOfferName)
        out.writeSerializable(monthlyOfferEndDate)
    }

    companion object CREATOR : Parcelable.Creator<Campaign> {
        /**
         * Reads in the same order that writeToParcel wrote. A null serialized value comes back as
         * null through the nullable cast.
         */
        override fun createFromParcel(parcel: Parcel): Campaign = Campaign(
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }
}
