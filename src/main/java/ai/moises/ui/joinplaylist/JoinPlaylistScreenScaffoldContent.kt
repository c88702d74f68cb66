/*
 * Composes the join-playlist body for given padding values as one column node whose children are
 * the invite content and then the footer. invoke folds whether the padding changed into the change
 * mask and may return early. Otherwise it sets up the column node, emits both children in that
 * order and closes the node with r(true). The captured state supplies the texts, callbacks, flags
 * and a width fraction shared by both children.
 */
package ai.moises.ui.joinplaylist

import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0
import androidx.compose.foundation.layout.u
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.L0
import androidx.compose.runtime.c_2
import androidx.compose.runtime.h0
import androidx.compose.runtime.j_2
import androidx.compose.ui.node.s0_2
import androidx.compose.ui.q_2

/**
 * contentWidthFractionDelegate is read on every invoke rather than once at construction, so the
 * value used is whatever it holds at that moment.
 */
internal class JoinPlaylistScreenLambda4(
    private val uiState: JoinPlaylistUIState,
    private val onJoinClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val isTablet: Boolean,
    private val isLoading: Boolean,
    private val contentWidthFractionDelegate: L0,
) : (p0, j_2, Int) -> Unit {
    override fun invoke(paddingValues: p0, composer: j_2, changed: Int) {
        // When changed and 0xe is 0, the caller gave no change bits for paddingValues, so
        // f(paddingValues) decides: 4 is added if it returns true, 2 if it returns false.
        val dirty = if ((changed and 0xe) == 0) {
            changed or if ((composer as androidx.compose.runtime.n_2).f(paddingValues)) 4 else 2
        } else {
            changed
        }
        // Example: changed = 0x10 with f false gives dirty 0x12, and 0x12 and 0x5b is 18, so the
        // early return is tried; with f true, dirty is 0x14, the mask gives 0x10, and the body is
        // always composed.
        if ((dirty and 0x5b) == 18) {
            val skippingComposer = composer as androidx.compose.runtime.n_2
            if (skippingComposer.A()) {
                skippingComposer.O()
                return
            }
        }
        val modifierCompanion = androidx.compose.ui.n_2.a
        val columnModifier: q_2 = androidx.compose.foundation.layout.b_2.u(
            androidx.compose.foundation.layout.b_2.x(B0_2.d(modifierCompanion, 1.0f), 32f, 0.0f, 2),
            paddingValues
        )
        val horizontalAlignment = androidx.compose.ui.b_2.x
        val verticalArrangement = k_2.e
        val measurePolicy: v_2 = u.a(verticalArrangement, horizontalAlignment, composer, 54)
        val composerImpl = composer as androidx.compose.runtime.n_2
        val compositeKeyHash = composerImpl.P_3
        val localMap: h0 = composerImpl.m()
        val materializedModifier: q_2 = androidx.compose.ui.a_2.d(composer, columnModifier)
        val nodeFactory = androidx.compose.ui.node.g.b
        val applier: s0_2 = composerImpl.a
        // Emit the column layout node, reusing it when possible
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        c_2.X(composer, measurePolicy, androidx.compose.ui.node.g.g)
        c_2.X(composer, localMap, androidx.compose.ui.node.g.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
        val inviteTitle: String = uiState.inviteTitle
        JoinPlaylistContent(
            0,
            0,
            composer,
            w.a(
                androidx.compose.foundation.layout.b_2.x(
                    B0_2.e(B0_2.c(modifierCompanion, 1.0f), (contentWidthFractionDelegate.value as Number).toFloat()),
                    0.0f,
                    16f,
                    1
                )
            ),
            inviteTitle,
            uiState.playlistName,
            uiState.songsDescription
        )
        // The footer reads the same delegate value as the content, so both children get the same
        // width fraction.
        JoinPlaylistFooter(
            B0_2.e(modifierCompanion, (contentWidthFractionDelegate.value as Number).toFloat()),
            onJoinClick,
            onDismissClick,
            isTablet,
            isLoading,
            composer,
            0,
            0
        )
        composerImpl.r(true)
    }
}
