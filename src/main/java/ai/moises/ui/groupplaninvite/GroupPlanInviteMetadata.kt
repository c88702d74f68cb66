package ai.moises.ui.groupplaninvite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in fragment arguments; source and messageId may be null.
 */
@Parcelize
data class GroupPlanInviteMetadata(
    val ownerName: String,
    val planTier: Tier,
    val inviteId: String,
    val source: String?,
    val messageId: String?,
) : Parcelable {

    @Parcelize
    enum class Tier : Parcelable {
        Premium,
        Pro;

        companion object
    }
}
