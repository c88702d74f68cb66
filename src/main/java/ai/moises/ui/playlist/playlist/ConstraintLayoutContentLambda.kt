/*
 * Lays out the playlist header body in a constraint-layout scope. A cover is placed by a
 * ConstraintsPhoneLambda block, and a content column is placed against that cover by a
 * ConstraintsThumbnailLambda block. The column stacks TitleContainer, then PlaylistDescription
 * when there is any description or call-to-action text, then PlaylistActionButtons. Both
 * constraint blocks are read back from the composer and rebuilt only when their input check is
 * true or the empty marker comes back. The caller's flag words dirty and dirty1 are cut into
 * fields and repacked into each child's own flag arguments.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.theme.scalaColors
import android.graphics.RectF
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.h0
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.platform.i0
import androidx.compose.ui.text.L_2
import kotlin.jvm.internal.Lambda

/**
 * Captures every header input once, and invoke reads them each time it runs. dirty and dirty1 hold
 * the caller's flag bits, which invoke shifts and masks into the children's flag arguments.
 * isPhoneSize feeds both constraint blocks and PlaylistActionButtons.
 */
class ConstraintLayoutContentLambda(
    private val scope: androidx.constraintlayout.compose.q_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val coverUrl: String,
    private val thumbnailSize: Float,
    private val isPhoneSize: Boolean,
    private val dirty: Int,
    private val contentVerticalArrangement: androidx.compose.foundation.layout.j_2,
    private val title: String,
    private val ownerName: String,
    private val titleContainerHorizontalAlignment: androidx.compose.ui.c_2,
    private val titleContainerVerticalArrangement: androidx.compose.foundation.layout.j_2,
    private val titleStyle: L_2,
    private val textAlign: Int,
    private val onTitleDrawPositionChange: (RectF) -> Unit,
    private val endDateText: String,
    private val membersTitle: String,
    private val membersAvatars: List<MemberAvatarUiState>,
    private val onMembersClick: () -> Unit,
    private val dirty1: Int,
    private val description: String,
    private val infoCtaText: String,
    private val descriptionMaxLines: Int,
    private val onInfoCtaClick: () -> Unit,
    private val descriptionContentAlignment: androidx.compose.ui.c_2,
    private val descriptionHorizontalOffset: Float,
    private val hasAddButton: Boolean,
    private val hasInviteButton: Boolean,
    private val onInviteButtonClick: () -> Unit,
    private val onAddButtonClick: () -> Unit
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    /**
     * Composes the cover first, then the column node and its children. The unchecked casts it
     * suppresses are the two values read back from the composer as constraint functions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // Skip check: with changed = 2, 2 and 0xb is 2 and xor 2 gives 0, so composition may be
        // skipped when A() is true. With changed = 3 the result is 1 and everything is composed.
        if (((changed and 0xb) xor 2) == 0) {
            val skippingComposer = composer as n_2
            if (skippingComposer.A()) {
                skippingComposer.O()
                return
            }
        }
        scope.d()
        val composerImpl = composer as n_2
        composerImpl.U(439336278)
        // Two refs.b() calls give thumbnail and then contentRef. The first is bound to the cover
        // and the second to the content column, so swapping them swaps which element each block
        // places.
        val refs = scope.c().b as androidx.constraintlayout.compose.q_2
        val thumbnail: androidx.constraintlayout.compose.g = refs.b()
        val contentRef: androidx.constraintlayout.compose.g = refs.b()
        val modifierCompanion = androidx.compose.ui.n_2.a
        val clippedCover: androidx.compose.ui.q_2 = androidx.compose.ui.draw.f.b(
            B0_2.o(i0.q(modifierCompanion, "playlist_cover"), thumbnailSize),
            t2.h_2.b(16f)
        )
        val coverModifier: androidx.compose.ui.q_2 = androidx.compose.foundation.f.e(
            clippedCover,
            scalaColors(composerImpl).coverBackground,
            F_2.a_4
        )
        composerImpl.U(-955650204)
        val phoneSizeChanged = composerImpl.g(isPhoneSize)
        var coverConstraints = composerImpl.K()
        val empty = androidx.compose.runtime.i_2.a
        // A new cover block is created only when phoneSizeChanged is true or the value read back
        // is the empty marker. Otherwise the block already read back is reused, so an unchanged
        // isPhoneSize keeps the same instance.
        if (phoneSizeChanged || coverConstraints === empty) {
            coverConstraints = ConstraintsPhoneLambda(isPhoneSize)
            composerImpl.e0(coverConstraints)
        }
        val thumbnailConstraints = coverConstraints as Function1<androidx.constraintlayout.compose.f, Unit>
        composerImpl.r(false)
        // PlaylistCover gets dirty and 0xe, which are bits 1 to 3 of dirty; for example dirty =
        // 0x16 gives 0x6.
        PlaylistCover(
            coverUrl,
            androidx.constraintlayout.compose.q_2.a(coverModifier, thumbnail, thumbnailConstraints),
            composerImpl,
            dirty and 0xe,
            0
        )
        composerImpl.U(-955640127)
        // Boolean or does not short-circuit, so both g(isPhoneSize) and f(thumbnail) run on every
        // pass, even when the first already returns true.
        val contentInputsChanged = composerImpl.g(isPhoneSize) or composerImpl.f(thumbnail)
        var contentConstraints = composerImpl.K()
        if (contentInputsChanged || contentConstraints === empty) {
            contentConstraints = ConstraintsThumbnailLambda(isPhoneSize, thumbnail)
            composerImpl.e0(contentConstraints)
        }
        val contentConstraintsBlock = contentConstraints as Function1<androidx.constraintlayout.compose.f, Unit>
        composerImpl.r(false)
        // contentModifier starts from the bare modifierCompanion, not from coverModifier, so the
        // column takes none of the cover's size, clip or background.
        val contentModifier = androidx.constraintlayout.compose.q_2.a(modifierCompanion, contentRef, contentConstraintsBlock)
        val startAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.w
        val columnMeasurePolicy: androidx.compose.foundation.layout.v_2 =
            androidx.compose.foundation.layout.u.a(contentVerticalArrangement, startAlignment, composerImpl, 6)
        val compositeKeyHash = composerImpl.P_3
        val localMap: h0 = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, contentModifier)
        val nodeConstructor = androidx.compose.ui.node.g.b
        // Emits the content column node, creating it only while inserting.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        androidx.compose.runtime.c_2.X(composerImpl, columnMeasurePolicy, androidx.compose.ui.node.g.g)
        androidx.compose.runtime.c_2.X(composerImpl, localMap, androidx.compose.ui.node.g.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                compositeKeyHash,
                composerImpl,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        androidx.compose.runtime.c_2.X(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
        val columnScope = androidx.compose.foundation.layout.x_2.b
        // The child calls receive the parent's change flags shifted into their own parameter slots.
        TitleContainer(
            title,
            ownerName,
            B0_2.e(modifierCompanion, 1.0f),
            titleContainerHorizontalAlignment,
            titleContainerVerticalArrangement,
            titleStyle,
            textAlign,
            onTitleDrawPositionChange,
            endDateText,
            membersTitle,
            membersAvatars,
            onMembersClick,
            composerImpl,
            ((dirty shr 3) and 0xe) or 0x1b6d80 or ((dirty shr 6) and 0x70) or (dirty and 0x1c00000) or
                ((dirty1 shl 18) and 0xe000000) or ((dirty1 shl 12) and 0x70000000),
            ((dirty1 shr 18) and 0x70) or 8,
            0
        )
        composerImpl.U(1609541950)
        // isBlank treats whitespace-only text as empty. A description of "  " with an infoCtaText
        // of "" skips PlaylistDescription, while a visible character in either value shows it.
        if (!description.isBlank() || !infoCtaText.isBlank()) {
            val descriptionModifier = B0_2.e(modifierCompanion, 1.0f)
            PlaylistDescription(
                description,
                descriptionMaxLines,
                descriptionModifier,
                infoCtaText,
                onInfoCtaClick,
                descriptionContentAlignment,
                textAlign,
                descriptionHorizontalOffset,
                composerImpl,
                ((dirty shr 9) and 0x70) or (((dirty shr 6) and 0xe) or 0xdb0180) or (dirty1 and 0x1c00) or
                    (dirty1 and 0xe000),
                0
            )
        }
        composerImpl.r(false)
        // Worked case with dirty1 = 0: dirty = 0x3800000 shifts to 0x1C. Masking with 0x70 keeps
        // 0x10, masking with 0x380 keeps 0, and or 6 yields 0x16 for PlaylistActionButtons.
        val shiftedDirty = dirty shr 21
        columnScope.PlaylistActionButtons(
            hasAddButton,
            hasInviteButton,
            isPhoneSize,
            onInviteButtonClick,
            onAddButtonClick,
            composerImpl,
            (shiftedDirty and 0x380) or ((shiftedDirty and 0x70) or 6) or ((dirty1 shl 9) and 0xe000) or
                ((dirty1 shl 15) and 0x70000)
        )
        // Every U call in invoke is followed later by one r(false), and the Y() call by r(true).
        // Adding or removing a step must keep those pairs matched.
        composerImpl.r(true)
        composerImpl.r(false)
    }
}
