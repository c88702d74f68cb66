/*
 * Holds the eighteen inputs of one PlaylistHeader call, plus two flag words and defaultBits, and
 * repeats that call on invoke with the same values in the same order.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import androidx.compose.ui.q_2
import kotlin.jvm.internal.Lambda

/**
 * Field order follows PlaylistHeader's parameters, where onAddButtonClick comes before
 * onInviteButtonClick. That is the reverse of PlaylistActionButtons' order, so keep the two
 * handlers distinct when editing.
 */
internal class PlaylistHeaderLambda(
    private val coverUrl: String,
    private val title: String,
    private val description: String,
    private val ownerName: String,
    private val descriptionMaxLines: Int,
    private val modifier: q_2,
    private val windowWidthSize: y2.c_2,
    private val onTitleDrawPositionChange: (RectF) -> Unit,
    private val hasAddButton: Boolean,
    private val hasInviteButton: Boolean,
    private val onAddButtonClick: () -> Unit,
    private val onInviteButtonClick: () -> Unit,
    private val endDateText: String,
    private val infoCtaText: String,
    private val onInfoCtaClick: () -> Unit,
    private val membersTitle: String,
    private val membersAvatars: List<MemberAvatarUiState>,
    private val onMembersClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.j_2, Int, Unit> {

    override fun invoke(
        composer: androidx.compose.runtime.j_2,
        changed: Int
    ) {
        // Only changed gets 1 or-ed in before c_2.b0; changed1 goes to c_2.b0 as it is. For
        // changed = 0x30 and changed1 = 0x30, b0 receives 0x31 and 0x30.
        PlaylistHeader(
            coverUrl,
            title,
            description,
            ownerName,
            descriptionMaxLines,
            modifier,
            windowWidthSize,
            onTitleDrawPositionChange,
            hasAddButton,
            hasInviteButton,
            onAddButtonClick,
            onInviteButtonClick,
            endDateText,
            infoCtaText,
            onInfoCtaClick,
            membersTitle,
            membersAvatars,
            onMembersClick,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
            androidx.compose.runtime.c_2.b0(this.changed1),
            this.defaultBits
        )
    }
}
