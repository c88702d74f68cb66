/*
 * Pairs an id with a last-shown timestamp and makes it Parcelable by writing the string, then the
 * long, and reading them back in that same order.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class ActiveCampaignBannerEntity(val id: String, val lastShownDate: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ActiveCampaignBannerEntity> {
                override fun createFromParcel(parcel: Parcel): ActiveCampaignBannerEntity {
                    val id = parcel.readString()!!
                    val lastShownDate = parcel.readLong()
                    return ActiveCampaignBannerEntity(id, lastShownDate)
                }

                override fun newArray(size: Int): Array<ActiveCampaignBannerEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel, because a Parcel is read in sequence and
     * carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(lastShownDate)
    }
}
