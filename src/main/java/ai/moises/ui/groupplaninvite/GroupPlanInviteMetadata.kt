/*
 * Parcelable invite data that GroupPlanInviteHeaderLambda reads from the fragment's arguments
 * under "groupPlanMetadata". Fields are written in declaration order, with the tier written as its
 * own Parcelable, and the CREATOR objects rebuild both types, so the write order here must match
 * what those creators read.
 */
package ai.moises.ui.groupplaninvite

import android.os.Parcel
import android.os.Parcelable

data class GroupPlanInviteMetadata(
    val ownerName: String,
    val planTier: Tier,
    val inviteId: String,
    val source: String?,
    val messageId: String?,
) : Parcelable {

    /** Written in the order GroupPlanInviteMetadataCreator reads: a string, the tier, then three strings. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ownerName)
        planTier.writeToParcel(parcel, flags)
        parcel.writeString(inviteId)
        // source and messageId may be null; writeString records the null so it comes back as null
        // when read.
        parcel.writeString(source)
        parcel.writeString(messageId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    enum class Tier : Parcelable {
        Premium,
        Pro;

        /** By name, as TierCreator reads it. */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = TierCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR = GroupPlanInviteMetadataCreator()
    }
}
