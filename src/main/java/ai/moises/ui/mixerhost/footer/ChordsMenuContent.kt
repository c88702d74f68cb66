/*
 * Content lambda that MixerFooterContent wraps with b_2.c and passes to d_2.e along with
 * isMenuOpened. The generic three-argument invoke casts its arguments and delegates to the typed
 * invoke. The typed invoke builds one container from a w0.b measure policy, the composer's local
 * map and a modifier, then emits two ToggleButton calls: the chords button, with click and
 * long-click forwarders, and the grid button, with only a click forwarder. Each forwarder is
 * rebuilt only when f(callback) returns true or K() returns the i_2.a marker, and otherwise the
 * object K() returned is reused.
 */
package ai.moises.ui.mixerhost.footer

import Jc.n_2
import ai.moises.ui.common.togglebutton.ToggleButton
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import androidx.compose.animation.m_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.w0
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.node.g
import androidx.compose.ui.platform.i0

internal class ChordsMenuContent(private val chordsButtonUiState: ToggleButtonUiState, private val chordsButtonClick: () -> Unit, private val chordsButtonLongClick: () -> Unit, private val gridButtonUiState: ToggleButtonUiState, private val gridButtonClick: () -> Unit) : n_2 {
    /**
     * The casts throw ClassCastException unless p1 is m_2, p2 is j_2 and p3 is a Number. toInt
     * truncates a non-integral p3, for example 2.9 becomes 2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as m_2, p2 as j_2, (p3 as Number).toInt())
        return Unit
    }

    /**
     * Each of the three callback blocks begins with U and its own constant and ends with r(false)
     * before the next begins. A single r(true) follows both buttons, so any block added here
     * should keep that pairing.
     */
    fun invoke(animatedVisibilityScope: m_2, composer: j_2, i: Int) {

        val chordsGridModifier = androidx.compose.ui.n_2.a
        val measurePolicy = w0.b(k_2.a,
            androidx.compose.ui.b_2.s, composer, 0)
        val currentRow = composer as androidx.compose.runtime.n_2
        val compositeKeyHash = currentRow.P_3
        val localMap = currentRow.m()
        val modifier = androidx.compose.ui.a_2.d(composer, chordsGridModifier)
        val modifierWithSpacing = g.b
        currentRow.a
        currentRow.Y()

        // The O flag picks l(g.b) or h0(). The same flag also forces the a_2.z step below.
        if (currentRow.O) currentRow.l(modifierWithSpacing) else currentRow.h0()
        c_2.X(
            composer,
            measurePolicy,
            g.g
        )
        c_2.X(
            composer,
            localMap,
            g.f
        )
        val setCompositeKeyHash = g.j

        // a_2.z runs when O is true or when K() differs from the compositeKeyHash read earlier, so
        // a matching hash with O false skips it.
        if (currentRow.O || currentRow.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                compositeKeyHash,
                currentRow,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }

        c_2.X(
            composer,
            modifier,
            g.d
        )

        // Both buttons get copies with changeIconColor forced to false, so the caller's value for
        // that flag never reaches these buttons.
        val chordsButtonUiIsBlocked = chordsButtonUiState.copy(
            changeIconColor = false
        )
        // i0.q attaches the string "chords_button" here and "chords_grid_button" to the grid
        // button below.
        val modifierChords =
            i0.q(chordsGridModifier, "chords_button")
        currentRow.U(-653864083)
        val changedClickForward = currentRow.f(chordsButtonClick)
        var clickCached = currentRow.K()
        val emptyValue = i_2.a
        // The forwarder is recreated and passed to e0 only when f(chordsButtonClick) is true or
        // nothing was stored (i_2.a). Otherwise the earlier forwarder is reused, so an unchanged
        // callback keeps the same forwarder object.
        if (changedClickForward || clickCached === emptyValue) {
            clickCached = ChordsClickForwarder(chordsButtonClick)
            currentRow.e0(clickCached)
        }
        // The cast throws if K() returned something that is not a () -> Unit.
        val clickForwarder = clickCached as () -> Unit
        currentRow.r(false)
        currentRow.U(-653862063)
        val changedLongClickForward = currentRow.f(chordsButtonLongClick)
        var longClickCached = currentRow.K()
        // Same rule as the click block: f(chordsButtonLongClick) returning true, or the i_2.a
        // marker, leads to a new ChordsButtonLongClickForwarder.
        if (changedLongClickForward || longClickCached === emptyValue) {
            longClickCached = ChordsButtonLongClickForwarder(chordsButtonLongClick)
            currentRow.e0(longClickCached)
        }
        val longClickForwarder = longClickCached as () -> Unit
        currentRow.r(false)
        // The chords button takes the long-click forwarder as its fourth argument, with 384 and 0
        // as the fixed trailing arguments.
        ToggleButton(
            chordsButtonUiIsBlocked,
            clickForwarder,
            modifierChords,
            longClickForwarder,
            composer,
            384,
            0
        )
        val gridUiIsChanged = gridButtonUiState.copy(
            changeIconColor = false
        )
        val gridUi = gridUiIsChanged
        currentRow.U(-653853621)
        val changedGridButtonClick = currentRow.f(gridButtonClick)
        var gridClickCached = currentRow.K()
        if (changedGridButtonClick || gridClickCached === emptyValue) {
            gridClickCached = GridClickForwarder(gridButtonClick)
            currentRow.e0(gridClickCached)
        }
        val gridClickForwarder = gridClickCached as () -> Unit
        currentRow.r(false)
        // The grid button passes null where the chords button passes a long-click forwarder, and 8
        // rather than 0 as the last argument.
        ToggleButton(
            gridUi,
            gridClickForwarder,
            i0.q(
                chordsGridModifier,
                "chords_grid_button"
            ),
            null,
            composer,
            384,
            8
        )
        // This r(true) follows both ToggleButton calls and is the only r(true) in this method.
        currentRow.r(true)
    }
}
