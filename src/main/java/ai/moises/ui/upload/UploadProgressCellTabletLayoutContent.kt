/*
 * Content block of the tablet upload cell: it can return early, then creates three references and
 * places cover, description and cancel button, each with its constraint block. The description
 * block depends on the cover and cancel references and is stored in the composer. The flags for
 * each child come from slices of dirty.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.i0
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.q_2

class UploadProgressCellTabletLayoutContent(
    private val scope: q_2,
    private val changed: Int,
    private val onHelpersChanged: (() -> Unit)?,
    private val isRecordSong: Boolean,
    private val dirty: Int,
    private val songName: String?,
    private val isErrorState: Boolean,
    private val taskStatus: String?,
    private val onCancelClick: (() -> Unit)?
) : Function2<j_2?, Int, Unit> {
    override fun invoke(composer: j_2?, changedFlags: Int) {
        // (changedFlags and 11) xor 2 is zero only when the masked bits are exactly 2, e.g.
        // changedFlags 2 or 6; then, if A() is true, O() is called and nothing is placed.
        if ((changedFlags and 0b1011 xor 0b0010) == 0) {
            val skippingComposer = composer as n_2
            if (skippingComposer.A()) {
                skippingComposer.O()
                return
            }
        }
        scope.d()
        val localComposer = composer as n_2
        // This V call is matched by the final r(false), and V(627681610) by the r(false) after the
        // stored block; keep each pair together when adding children.
        localComposer.V(-2017296993)
        val ref = scope.c().b as q_2
        // Three successive b() calls on the same q_2 give the cover, description and cancel
        // references in that order.
        val coverRef = ref.b()
        val descriptionRef = ref.b()
        val cancelRef = ref.b()
        // dirty shr 3 and 14 moves dirty bits 4–6 into bits 1–3, so dirty 48 gives 6.
        SongCover(
            modifier = q_2.a(
                i0.q(
                    androidx.compose.ui.n_2.a,
                    "song_image"
                ),
                coverRef,
                SongImageConstraints
            ),
            composer = localComposer,
            changed = dirty shr 3 and 0b1110,
            defaultFlags = 0,
            isRecordSong = isRecordSong
        )
        // Description constraints are remembered and rebuilt only when the cover or cancel reference changes
        localComposer.V(627681610)
        val refsChanged = localComposer.f(coverRef) or localComposer.f(cancelRef)
        // A new block is built when either reference reports a change through f, or when K()
        // returns i_2.a, as on the first pass; e0 stores it for later passes.
        var rememberedConstraints = localComposer.K()
        if (refsChanged || rememberedConstraints === i_2.a) {
            rememberedConstraints = SongDescriptionConstraints(coverRef, cancelRef)
            localComposer.e0(rememberedConstraints)
        }
        // The cast is unchecked because K() has no static type; the only value stored through e0
        // in this group is a SongDescriptionConstraints.
        @Suppress("UNCHECKED_CAST")
        val descriptionConstraints = rememberedConstraints as Function1<f, Unit>
        localComposer.r(false)
        val descriptionModifier = q_2.a(
            androidx.compose.ui.n_2.a,
            descriptionRef,
            descriptionConstraints
        )
        // changed keeps dirty bits 1–3 and moves bits 7–9 and 10–12 down by three; dirty 130 gives
        // 2 or 16, which is 18.
        SongDescription(
            songName = songName,
            isErrorState = isErrorState,
            taskStatus = taskStatus,
            modifier = descriptionModifier,
            composer = localComposer,
            changed = dirty and 0b1110 or (dirty shr 3 and 0b01110000) or (dirty shr 3 and 0b1110000000),
            defaultFlags = 0
        )
        val cancelModifier = q_2.a(
            i0.q(androidx.compose.ui.n_2.a, "cancel_button"),
            cancelRef,
            CancelButtonConstraints
        )
        // dirty shr 12 and 112 moves dirty bits 16–18 into bits 4–6, so dirty 65536 gives 16.
        CloseButton(
            modifier = cancelModifier,
            onCancelClick = onCancelClick,
            composer = localComposer,
            changed = dirty shr 12 and 0b01110000,
            defaultFlags = 0
        )
        localComposer.r(false)
    }
}
