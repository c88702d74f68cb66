/*
 * Composes the inside of one upload row's constraint layout. It takes three references from the
 * layout scope and composes the song cover, the song description and the close button in that
 * order, each with a modifier that attaches its reference and a constraint lambda. Bits of dirty
 * are shifted and masked into each child's changed flags; for example, dirty 128 gives the cover
 * 128 shr 6 and 14, which is 2.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.i0
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.q_2

class ConstraintLayoutContent(
    private val scope: q_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val isRecordSong: Boolean,
    private val dirty: Int,
    private val songName: String,
    private val isErrorState: Boolean,
    private val taskStatus: String,
    private val onCancelClick: () -> Unit
) : Function2<j_2?, Int?, Unit> {
    public override fun invoke(composer: j_2?, flags: Int?) {
        val composerImpl = composer as n_2
        // Skip only when the flags report no change and the composer allows skipping
        if ((flags!! and 11 xor 2) != 0 || !composerImpl.A()) {
            scope.d()
            composerImpl.V(-45425879)
            // Each refs.b() call hands out one reference, and the calls are taken in thumbnail,
            // name, cancel order.
            val refs = scope.c().b as q_2
            val songThumbnailRef = refs.b()
            val songNameRef = refs.b()
            val cancelButtonRef = refs.b()
            // The cover's modifier applies i0.q with "song_image" to the base modifier before
            // attaching songThumbnailRef and ConstrainSongImageLambda.
            SongCover(
                dirty shr 6 and 14,
                0,
                composerImpl,
                q_2.a(i0.q(androidx.compose.ui.n_2.a, "song_image"), songThumbnailRef, ConstrainSongImageLambda),
                isRecordSong
            )
            // The description constraints are remembered until the referenced anchors change
            composerImpl.V(1106932352)
            // The non-short-circuit or makes both f calls run on every pass, so neither reference
            // skips being checked.
            val invalid = composerImpl.f(songThumbnailRef) or composerImpl.f(cancelButtonRef)
            var constrainDescription = composerImpl.K()
            // A slot still holding the marker i_2.a has no stored lambda yet, so the first pass
            // builds one.
            if (invalid || constrainDescription == i_2.a) {
                constrainDescription = ConstrainDescriptionLambda(songThumbnailRef, cancelButtonRef)
                composerImpl.e0(constrainDescription)
            }
            // Closes the group opened by V(1106932352); each V in this method is paired with one
            // r(false).
            composerImpl.r(false)
            // The description combines two masks of dirty: dirty shr 3 and 896, together with
            // dirty and 126.
            SongDescription(
                songName,
                isErrorState,
                taskStatus,
                q_2.a(androidx.compose.ui.n_2.a, songNameRef, constrainDescription as Function1<f, Unit>),
                composerImpl,
                dirty shr 3 and 896 or (dirty and 126),
                0
            )
            CloseButton(
                dirty shr 12 and 112,
                0,
                composerImpl,
                q_2.a(i0.q(androidx.compose.ui.n_2.a, "cancel_button"), cancelButtonRef, ConstrainCancelButtonLambda),
                onCancelClick
            )
            // Closes the outer group opened by V(-45425879) just after scope.d().
            composerImpl.r(false)
        } else {
            composerImpl.O()
        }
    }
}
