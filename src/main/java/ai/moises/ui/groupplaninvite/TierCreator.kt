package ai.moises.ui.groupplaninvite

import android.os.Parcel
import android.os.Parcelable

class TierCreator : Parcelable.Creator<GroupPlanInviteMetadata.Tier> {

    /**
     * valueOf throws IllegalArgumentException for an unknown name, and !! throws when the stored
     * string is null.
     */
    override fun createFromParcel(parcel: Parcel) = GroupPlanInviteMetadata.Tier.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<GroupPlanInviteMetadata.Tier?> = arrayOfNulls(size)
}
