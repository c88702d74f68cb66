/*
 * Content lambda, taking a j_2 composer and an Int flag, that builds the mixer footer inside the
 * constraint scope q_2. It takes four references from the scope and emits, in order, a bar
 * constrained by FullWidthConstraints, then the lyrics button. Next comes a row with a background
 * drawn from backgroundMenuColor, holding the chords-menu toggle and the d_2.e call that wraps
 * ChordsMenuContent. The sections button comes last. The lyrics and sections buttons are
 * positioned against refBar by constraint blocks that read featureButtonsMargin. Each click
 * forwarder is recreated only when its bit group in dirty equals a fixed value or when K() returns
 * i_2.a. Each constraint block is recreated when f returns true for refBar or for
 * featureButtonsMargin.
 */
package ai.moises.ui.mixerhost.footer

import ai.moises.ui.common.togglebutton.ToggleButton
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.a0
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.w0
import androidx.compose.runtime.L0
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.i0
import androidx.constraintlayout.compose.q_2
import t2.h_2

/**
 * dirty and dirty1 carry the bit groups tested below, and each callback is checked against its own
 * mask. featureButtonsMargin must hold an e_2, which is read inside the lyrics and sections
 * constraint blocks. backgroundMenuColor must hold an x_2, which is read during invoke.
 */
internal class MixerFooterContent(
    private val scope: q_2,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val lyricsButtonUiState: ToggleButtonUiState,
    private val dirty: Int,
    private val featureButtonsMargin: L0,
    private val sectionsButtonUiState: ToggleButtonUiState,
    private val lyricsButtonClick: () -> Unit,
    private val backgroundMenuColor: L0,
    private val chordsButtonUiState: ToggleButtonUiState,
    private val gridButtonUiState: ToggleButtonUiState,
    private val chordsMenuUiState: ToggleButtonUiState,
    private val isMenuOpened: Boolean,
    private val dirty1: Int,
    private val chordsMenuButtonClick: () -> Unit,
    private val chordsButtonLongClick: () -> Unit,
    private val chordsButtonClick: () -> Unit,
    private val gridButtonClick: () -> Unit,
    private val sectionsButtonClick: () -> Unit
) : Function2<j_2, Int, Unit> {
    override fun invoke(p1: j_2, p2: Int) {
        // Kotlin infix functions share one precedence and group left to right, so this is ((p2 and
        // 0xb) xor 2) == 0. For p2 = 2, (2 and 11) = 2 and 2 xor 2 = 0, so when A() is also true
        // only O() runs. For p2 = 3 the result is 1 and the whole footer is built.
        if ((p2 and 0xb xor 2) == 0 && (p1 as n_2).A()) {
            (p1 as n_2).O()
        } else {
            scope.d()
            val composer = p1 as n_2
            composer.U(9348751)
            // refScope.b() is called four times. The results are assigned as lyrics, row,
            // sections, bar in that order, so reordering these lines swaps which element each ref
            // names.
            val refScope = scope.c().b as q_2
            val refLyrics = refScope.b()
            val refRow = refScope.b()
            val refSections = refScope.b()
            val refBar = refScope.b()
            val modifierParentRef = androidx.compose.ui.n_2.a

            // The bar is emitted first through o_2.a. Its modifier carries refBar and
            // FullWidthConstraints, which the lyrics and sections constraint blocks later use as
            // their anchor.
            o_2.a(
                q_2.a(modifierParentRef, refBar, FullWidthConstraints),
                composer,
                0
            )
            val lyricsUiState = lyricsButtonUiState
            composer.U(-553879856)
            // Infix and binds tighter than ==, so this reads (dirty and 0x380000) == 0x100000. For
            // dirty = 0x100000 it is true; for dirty = 0x180000 it is false, and then only the
            // i_2.a marker can trigger a rebuild.
            val isDirty = dirty and 0x380000 == 1048576
            var lyricsClickCached = composer.K()
            val emptyValue = i_2.a
            if (isDirty || lyricsClickCached === emptyValue) {
                lyricsClickCached = LyricsClickForwarder(lyricsButtonClick)
                composer.e0(lyricsClickCached)
            }
            val lyricsClickForwarder = lyricsClickCached as () -> Unit
            composer.r(false)
            composer.U(-553876460)
            // Boolean or does not short-circuit, so f is called for both refBar and
            // featureButtonsMargin even when the first returns true. Switching to || would skip
            // the second call.
            val refSubToButtonConstraints = composer.f(refBar) or composer.f(featureButtonsMargin)
            var refSubToButtonConstraintsLambda = composer.K()
            if (refSubToButtonConstraints || refSubToButtonConstraintsLambda === emptyValue) {
                refSubToButtonConstraintsLambda = LyricsButtonConstraints(refBar, featureButtonsMargin)
                composer.e0(refSubToButtonConstraintsLambda)
            }
            // The cast throws if the value from K() is not a Function1 over the constraint
            // receiver f.
            val lyricsConstraints =
                refSubToButtonConstraintsLambda as Function1<androidx.constraintlayout.compose.f, Unit>
            composer.r(false)
            // The lyrics button gets dirty and 0xe as its flag argument and 8 as the last
            // argument. For example, dirty = 0x10000F gives 0xE.
            ToggleButton(
                lyricsUiState,
                lyricsClickForwarder,
                i0.q(q_2.a(modifierParentRef, refLyrics, lyricsConstraints), "lyrics_button"),
                null,
                composer,
                dirty and 0xe,
                8
            )
            // The row modifier is assembled in a fixed order: f.b with h_2.b(12), then the
            // foundation background with backgroundMenuColor's x_2 value and F_2.a_4, then the
            // refRow constraints. Swapping these steps changes the resulting modifier chain.
            val modifierFooterRowCol = f.b(
                modifierParentRef,
                h_2.b(12)
            )
            ButtonSizeDp
            val modifierFooterRowWithBackground =
                androidx.compose.foundation.f.e(
                    modifierFooterRowCol,
                    (backgroundMenuColor.value as x_2).a,
                    F_2.a_4
                )
            val modifierFooterRowWithConstraints = q_2.a(
                modifierFooterRowWithBackground,
                refRow,
                FooterRowConstraints
            )
            // This is the same measure-policy and container sequence as in ChordsMenuContent,
            // built here over the constrained row modifier.
            val measurePolicy = w0.b(
                k_2.a,
                androidx.compose.ui.b_2.s,
                composer,
                0
            )
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val modifier = androidx.compose.ui.a_2.d(composer, modifierFooterRowWithConstraints)
            val modifierFooterRowWithHeight = androidx.compose.ui.node.g.b
            composer.Y()

            // The O flag chooses l(g.b) or h0(). Below, O also forces a_2.z regardless of the hash
            // comparison.
            if (composer.O) composer.l(modifierFooterRowWithHeight) else composer.h0()
            c_2.X(
                composer,
                measurePolicy,
                androidx.compose.ui.node.g.g
            )
            c_2.X(
                composer,
                localMap,
                androidx.compose.ui.node.g.f
            )
            val setCompositeKeyHash = androidx.compose.ui.node.g.j

            // a_2.z runs when O is true or when K() no longer equals compositeKeyHash.
            if (composer.O || composer.K() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }

            c_2.X(
                composer,
                modifier,
                androidx.compose.ui.node.g.d
            )
            // a0.c becomes the first argument of d_2.e.
            val horizontalAlignment = a0.c

            val chordsIsActivated = chordsButtonUiState.activated
            val isGridActivated = chordsIsActivated || gridButtonUiState.activated
            val gridIsActivated = chordsIsActivated || gridButtonUiState.activated
            // The chords-menu toggle always gets isBlocked false, whatever chordsMenuUiState
            // holds. enableBg follows isMenuOpened, so it is true only while isMenuOpened is true.
            val chordsMenuUiIsBlocked = chordsMenuUiState.copy(
                isBlocked = false,
                enableBg = isMenuOpened
            )
            val modifierChords =
                i0.q(modifierParentRef, "chords_menu_button")
            composer.U(-1871090477)
            // This reads (dirty and 0x70000) == 0x20000. For dirty = 0x20000 it is true; for dirty
            // = 0x30000 it is false.
            val isChordsMenuDirty = dirty and 0x70000 == 131072
            var chordsMenuClickCached = composer.K()
            if (isChordsMenuDirty || chordsMenuClickCached === emptyValue) {
                chordsMenuClickCached = ChordsMenuClickForwarder(chordsMenuButtonClick)
                composer.e0(chordsMenuClickCached)
            }
            val chordsMenuButtonClickLambda = chordsMenuClickCached as () -> Unit
            composer.r(false)
            composer.U(-1871088589)
            // This reads (dirty and 0xe000000) == 0x4000000. For dirty = 0x4000000 it is true; for
            // dirty = 0x6000000 it is false.
            val isChordsButtonDirty = dirty and 0xe000000 == 67108864
            var chordsLongClickCached = composer.K()
            if (isChordsButtonDirty || chordsLongClickCached === emptyValue) {
                chordsLongClickCached = ChordsLongClickForwarder(chordsButtonLongClick)
                composer.e0(chordsLongClickCached)
            }
            val chordsButtonLongClickLambda = chordsLongClickCached as () -> Unit
            composer.r(false)
            // The chords-menu toggle receives the menu click forwarder and, as its fourth
            // argument, a forwarder for chordsButtonLongClick. That long-click callback therefore
            // reaches both this toggle and the chords button inside ChordsMenuContent.
            ToggleButton(
                chordsMenuUiIsBlocked,
                chordsMenuButtonClickLambda,
                modifierChords,
                chordsButtonLongClickLambda,
                composer,
                384,
                0
            )
            // A new ChordsMenuContent is constructed on every invoke and passed to b_2.c under key
            // -742976547. The flag argument ORs 0x180006 with (dirty1 shr 6) and 0x70: for dirty1
            // = 0x1C00, the shift gives 0x70 and the flag becomes 0x180076.
            d_2.e(
                horizontalAlignment,
                isMenuOpened,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.b_2.c(
                    -742976547, composer,
                    ChordsMenuContent(
                        chordsButtonUiState, chordsButtonClick,
                        chordsButtonLongClick, gridButtonUiState, gridButtonClick
                    )
                ),
                composer,
                0x180006 or (dirty1 shr 6 and 0x70),
                30
            )
            // The r(true) comes after both row children, mirroring the end of ChordsMenuContent.
            composer.r(true)
            val buttonSectionsState = sectionsButtonUiState
            composer.U(-553811598)
            // This reads (dirty and 0x70000000) == 0x20000000. For dirty = 0x20000000 it is true;
            // for dirty = 0x30000000 it is false.
            val dirtyRowTrack = dirty and 0x70000000 == 536870912
            var sectionsClickCached = composer.K()
            if (dirtyRowTrack || sectionsClickCached === emptyValue) {
                sectionsClickCached = SectionsClickForwarder(sectionsButtonClick)
                composer.e0(sectionsClickCached)
            }
            val changedFeatureButton = sectionsClickCached as () -> Unit
            composer.r(false)
            composer.U(-553808076)
            // As for the lyrics block, the non-short-circuit or calls f on both refBar and
            // featureButtonsMargin every time.
            val changeFeatureButtons = composer.f(refBar) or composer.f(featureButtonsMargin)
            var ButtonSectionsConstraint = composer.K()
            if (changeFeatureButtons || ButtonSectionsConstraint === emptyValue) {
                ButtonSectionsConstraint = SectionsButtonConstraints(refBar, featureButtonsMargin)
                composer.e0(ButtonSectionsConstraint)
            }
            val sectionsConstraints =
                ButtonSectionsConstraint as Function1<androidx.constraintlayout.compose.f, Unit>
            composer.r(false)
            // The sections button uses (dirty shr 6) and 0xe as its flag argument. For example,
            // dirty = 0x380 shifts to 0xE and keeps 0xE. The tag string is "section_button".
            ToggleButton(
                buttonSectionsState,
                changedFeatureButton,
                i0.q(q_2.a(modifierParentRef, refSections, sectionsConstraints), "section_button"),
                null,
                composer,
                dirty shr 6 and 0xe,
                8
            )
            // This final r(false) matches U(9348751) at the start of the branch.
            composer.r(false)
        }
    }

}
