/*
 * Composes the action-button row for an animated block: a full-width row with 20f spacing. It
 * holds an invite button when hasInviteButton is true and an add-song button when hasAddButton is
 * true, with invite emitted first. Both buttons share one modifier read back from the composer,
 * widened on phone sizes and given a hand hover icon before each button adds its own string. With
 * both flags false, the row node is still emitted, but it is empty.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.scalaButtonColors
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.a0
import androidx.compose.foundation.layout.w0
import androidx.compose.foundation.layout.x0
import androidx.compose.runtime.h0
import androidx.compose.runtime.j_2
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.platform.i0
import kotlin.jvm.internal.Lambda

/**
 * isPhoneSize is read only when the shared button modifier is first built.
 */
internal class PlaylistActionButtonsLambda(
    private val hasInviteButton: Boolean,
    private val onInviteButtonClick: () -> Unit,
    private val hasAddButton: Boolean,
    private val onAddButtonClick: () -> Unit,
    
    
    private val isPhoneSize: Boolean
) : Lambda<Unit>(3), Function3<androidx.compose.animation.m_2, j_2, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: androidx.compose.animation.m_2,
        composer: j_2,
        changed: Int
    ) {
        // buttonModifier is a var because the phone branch may replace it. rowModifier is taken
        // from it before that, so the row itself never gets the phone-size change.
        var buttonModifier: androidx.compose.ui.q_2 = androidx.compose.ui.n_2.a
        val rowModifier: androidx.compose.ui.q_2 = B0_2.e(buttonModifier, 1.0f)
        // Children are spaced 20f apart with b_2.w passed alongside, and b_2.u is given as the
        // vertical alignment.
        val horizontalArrangement = androidx.compose.foundation.layout.k_2.h(20f, androidx.compose.ui.b_2.w)
        val verticalAlignment: androidx.compose.ui.i_2 = androidx.compose.ui.b_2.u
        val rowMeasurePolicy: x0 = w0.b(horizontalArrangement, verticalAlignment, composer, 54)
        val composerImpl = composer as androidx.compose.runtime.n_2
        val compositeKeyHash = composerImpl.P_3
        val localMap: h0 = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
        val nodeConstructor = androidx.compose.ui.node.g.b
        // Emits the row layout node, creating it only while inserting.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        androidx.compose.runtime.c_2.X(composer, rowMeasurePolicy, androidx.compose.ui.node.g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, androidx.compose.ui.node.g.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                compositeKeyHash,
                composerImpl,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        androidx.compose.runtime.c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
        val rowScope = a0.c
        composerImpl.U(-1113292522)
        var remembered = composerImpl.K()
        // This slot has no input check. The modifier is built only when the empty marker is read
        // back; otherwise the stored one is reused, whatever isPhoneSize is now.
        if (remembered === androidx.compose.runtime.i_2.a) {
            if (isPhoneSize) {
                // On phone sizes, both buttons receive the same rowScope.a(buttonModifier, 1.0f,
                // true) result, so the two buttons carry identical modifiers.
                buttonModifier = rowScope.a(buttonModifier, 1.0f, true)
            }
            composerImpl.e0(buttonModifier)
            remembered = buttonModifier
        }
        val rememberedModifier = remembered as androidx.compose.ui.q_2
        composerImpl.r(false)
        val handIcon = androidx.compose.ui.input.pointer.l.b
        // hoverModifier is built once and shared, and each button appends its own string,
        // "playlist_invite_button" or "playlist_add_song_button".
        val hoverModifier = rememberedModifier.z(PointerHoverIconModifierElement(handIcon, true))
        composerImpl.U(-1113284685)
        // Each conditional button sits between its own U key, -1113284685 or -1113259416, and an
        // r(false), so the two blocks keep separate groups.
        if (hasInviteButton) {
            val inviteButtonColors = scalaButtonColors(composer).standard()
            // Both ScalaButton calls pass standard button colors, false, false, null and the flags
            // 12780032 and 0x58. Only the click handler, the icon and the text from
            // PlaylistHeaderComposables differ.
            ScalaButton(
                onInviteButtonClick,
                i0.q(
                    hoverModifier,
                    "playlist_invite_button"
                ),
                inviteButtonColors,
                false,
                false,
                PlaylistHeaderComposables.inviteButtonIcon,
                null,
                PlaylistHeaderComposables.inviteButtonText,
                composer,
                12780032,
                0x58
            )
        }
        composerImpl.r(false)
        composerImpl.U(-1113259416)
        if (hasAddButton) {
            val addButtonColors = scalaButtonColors(composer).standard()
            ScalaButton(
                onAddButtonClick,
                i0.q(
                    hoverModifier,
                    "playlist_add_song_button"
                ),
                addButtonColors,
                false,
                false,
                PlaylistHeaderComposables.addSongButtonIcon,
                null,
                PlaylistHeaderComposables.addSongButtonText,
                composer,
                12780032,
                0x58
            )
        }
        composerImpl.r(false)
        // This r(true) matches the Y() that opened the row node.
        composerImpl.r(true)
    }
}
