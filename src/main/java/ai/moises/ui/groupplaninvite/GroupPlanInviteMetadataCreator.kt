/*
 * Rebuilds GroupPlanInviteMetadata from a Parcel by reading five values in a fixed order, so the
 * writing side must write them in that same order.
 */
package ai.moises.ui.groupplaninvite

import android.os.Parcel
import android.os.Parcelable

class GroupPlanInviteMetadataCreator : Parcelable.Creator<GroupPlanInviteMetadata> {

    /**
     * The first and third strings are read with !!, so a null written there throws here; the last
     * two may be null.
     */
    override fun createFromParcel(parcel: Parcel) = GroupPlanInviteMetadata(
        parcel.readString()!!,
        GroupPlanInviteMetadata.Tier.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
    )

    override fun newArray(size: Int): Array<GroupPlanInviteMetadata?> = arrayOfNulls(size)
}
