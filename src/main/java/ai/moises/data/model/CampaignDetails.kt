/*
 * Parcels one non-null offer name and end date. The values are written as a string and then a
 * serialized Date, and are read back in that same order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CampaignDetails(
    private val offerName: String,
    private val endDate: Date,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerName)
        out.writeSerializable(endDate)
    }

    companion object CREATOR : Parcelable.Creator<CampaignDetails> {
        /**
         * Unlike Campaign, both reads assume a value was written. A null string or date read back
         * here throws instead of producing a partial object.
         */
        override fun createFromParcel(parcel: Parcel): CampaignDetails = CampaignDetails(
            parcel.readString()!!,
            parcel.readSerializable() as Date,
        )

        override fun newArray(size: Int): Array<CampaignDetails?> {
            return arrayOfNulls(size)
        }
    }
}
