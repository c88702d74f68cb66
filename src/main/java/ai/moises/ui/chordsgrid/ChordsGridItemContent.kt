/*
 * Draws one row of the chords grid for a given index by taking items[index] and wrapping a row
 * layout in a modifier whose click reports a chord position. Inside, it places the compass number
 * label, a ChordsGridComposables.CompassItem and a ChordsGridComposables.LyricsTextItem. These are
 * positioned with ConstraintLayout references, each with a constraint lambda tying it to the
 * others and to the parent. Callbacks, sizes and windowWidthSizeClass come from the constructor
 * and are passed through unchanged. Helper objects and constraint lambdas are kept in composer
 * slots and are rebuilt only when a slot is empty or a reference they capture changes.
 */
package ai.moises.ui.chordsgrid

import ai.moises.scalaui.compose.theme.ScalaTheme

/**
 * compassNumberWidth sizes the number label, compassNumberMargin separates it from the compass,
 * and horizontalPadding goes into the row modifier. itemSpacing, both click callbacks and
 * windowWidthSizeClass are handed on to CompassItem and LyricsTextItem.
 */
class ChordsGridItemContent(
    private val items: List<GridItemUiState>,
    private val horizontalPadding: Float,
    private val onChordClick: (Long) -> Unit,
    private val compassNumberWidth: Float,
    private val itemSpacing: Float,
    private val onLockClick: () -> Unit,
    private val windowWidthSizeClass: Int,
    private val compassNumberMargin: Float
) : (androidx.compose.foundation.lazy.c_2, Int, androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: androidx.compose.runtime.j_2,
        changed: Int
    ) {
        // Fold the item scope and index into the changed flags so unchanged items can be skipped.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.n_2).f(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.n_2).d(index)) 32 else 16
        }
        // Example: changed = 0 with f and d both false gives dirty = 2 or 16 = 18, and 18 and 147
        // is 18, not 146, so the row is drawn regardless of A().
        if ((dirty and 147) != 146 || !(composer as androidx.compose.runtime.n_2).A()) {
            // An index outside items throws here before anything is drawn.
            val gridUiState = items[index]
            val scope = composer as androidx.compose.runtime.n_2
            scope.U(1119412192)
            // If the compass has no chords, or every chord has position 0, a click reports
            // nothing.
            val modifier = androidx.compose.foundation.layout.B0_2.u(androidx.compose.foundation.layout.b_2.x(androidx.compose.foundation.layout.B0_2.e(androidx.compose.foundation.f.j(androidx.compose.ui.n_2.a, false, null, {
                // Reports the first chord of the compass with a non-zero position.
                gridUiState.compass.chords.firstOrNull { it.position != 0L }?.let { onChordClick.invoke(it.position) }
            }, 7), 1.0f), horizontalPadding, 0.0f, 2), null, 3)
            // Each of the three slot reads below creates and stores a new object only when the
            // slot holds the sentinel i_2.a, so later passes reuse the measurer, constraint holder
            // and flag from the first pass.
            var measurerValue = ai.moises.scalaui.compose.component.ComponentUtils.readTwoSlots(scope, -270267587, -3687241)
            val empty = androidx.compose.runtime.i_2.a
            if (measurerValue == empty) {
                measurerValue = androidx.constraintlayout.compose.A_2()
                scope.e0(measurerValue)
            }
            scope.r(false)
            val measurer = measurerValue as androidx.constraintlayout.compose.A_2
            scope.V(-3687241)
            var scopeValue = scope.K()
            if (scopeValue == empty) {
                scopeValue = androidx.constraintlayout.compose.q_2()
                scope.e0(scopeValue)
            }
            scope.r(false)
            val constraintSet = scopeValue as androidx.constraintlayout.compose.q_2
            scope.V(-3687241)
            var remeasureValue = scope.K()
            if (remeasureValue == empty) {
                remeasureValue = androidx.compose.runtime.c_2.P(false, androidx.compose.runtime.T.f)
                scope.e0(remeasureValue)
            }
            scope.r(false)
            // The measure policy is built from the three cached objects, so it depends on them
            // being read in this fixed order on every pass.
            val measurePolicy = androidx.constraintlayout.compose.n_2.d(constraintSet, remeasureValue as androidx.compose.runtime.b0_2, measurer, scope).component1() as androidx.compose.ui.layout.M_2
            androidx.compose.ui.layout.s_2.a(androidx.compose.ui.semantics.n_2.b(modifier, false, { semantics: androidx.compose.ui.semantics.w -> androidx.constraintlayout.compose.E_2.a(semantics, measurer) }), androidx.compose.runtime.internal.b_2.b(-819894182, scope, { composer2: androidx.compose.runtime.j_2, changed2: Int ->
                if (((changed2 and 0xb) xor 2) != 0 || !(composer2 as androidx.compose.runtime.n_2).A()) {
                    constraintSet.d()
                    val innerComposer = composer2 as androidx.compose.runtime.n_2
                    innerComposer.U(-232855256)
                    val refs = constraintSet.c().b as androidx.constraintlayout.compose.q_2
                    // Successive b() calls give three distinct handles. Their order fixes which
                    // handle belongs to the number, the compass and the lyrics, as named in the
                    // constraint lambdas below.
                    val compassNumberRef = refs.b()
                    val compassRef = refs.b()
                    val lyricsRef = refs.b()
                    val text = gridUiState.compass.number.toString()
                    val textStyle = ai.moises.scalaui.compose.theme.ScalaTypography.labelStyle
                    val compassNumberModifier = androidx.compose.foundation.layout.B0_2.s(androidx.compose.ui.n_2.a, compassNumberWidth)
                    innerComposer.U(-1115878991)
                    val compassChanged = innerComposer.f(compassRef)
                    var numberConstraints = innerComposer.K()
                    val innerEmpty = androidx.compose.runtime.i_2.a
                    // The lambda captures compassRef, so it is rebuilt when f reports a change in
                    // that reference, not only on the first pass.
                    if (compassChanged || numberConstraints == innerEmpty) {
                        // Two anchors of the number label follow the compass, one follows the
                        // parent, and the last keeps compassNumberMargin from the compass.
                        numberConstraints = { constrainScope: androidx.constraintlayout.compose.f ->
                            androidx.constraintlayout.compose.n_2.b(constrainScope.e, compassRef.c, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.b(constrainScope.g, compassRef.e, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.d, constrainScope.c.b, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.f, compassRef.b, compassNumberMargin, 4)
                        }
                        innerComposer.e0(numberConstraints)
                    }
                    val numberConstrain = numberConstraints as (androidx.constraintlayout.compose.f) -> Unit
                    innerComposer.r(false)
                    androidx.compose.material3.B3_2.b(text, androidx.constraintlayout.compose.q_2.a(compassNumberModifier, compassNumberRef, numberConstrain),
                        ai.moises.scalaui.compose.theme.ScalaTheme.getColors(innerComposer).textColor, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.h_2(6), 0L, 0, false, 0, 0, null, textStyle, innerComposer, 0, 0, 65016)
                    innerComposer.U(-1115861574)
                    val compassNumberChanged = innerComposer.f(compassNumberRef)
                    var compassConstraints = innerComposer.K()
                    if (compassNumberChanged || compassConstraints == innerEmpty) {
                        // The compass is anchored to the parent on two sides and to the number
                        // label on a third, so the compass and label depend on each other's
                        // references.
                        compassConstraints = { constrainScope: androidx.constraintlayout.compose.f ->
                            val parent = constrainScope.c
                            androidx.constraintlayout.compose.n_2.b(constrainScope.e, parent.c, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.f, parent.d, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.d, compassNumberRef.d, 0.0f, 6)
                            constrainScope.b(androidx.constraintlayout.compose.w.a())
                        }
                        innerComposer.e0(compassConstraints)
                    }
                    val compassConstrain = compassConstraints as (androidx.constraintlayout.compose.f) -> Unit
                    innerComposer.r(false)
                    // The 70 and 0 arguments are passed as given. The chord and lock callbacks
                    // reach the compass unchanged.
                    ChordsGridComposables.CompassItem(itemSpacing, gridUiState, androidx.constraintlayout.compose.q_2.a(androidx.compose.ui.n_2.a, compassRef, compassConstrain), onChordClick, onLockClick, windowWidthSizeClass, innerComposer, 70, 0)
                    val lyricsTextState = gridUiState.lyrics
                    innerComposer.U(-1115842348)
                    val lyricsCompassChanged = innerComposer.f(compassRef)
                    var lyricsConstraints = innerComposer.K()
                    if (lyricsCompassChanged || lyricsConstraints == innerEmpty) {
                        // The lyrics take three anchors from the compass and one from the parent,
                        // and are rebuilt whenever compassRef changes.
                        lyricsConstraints = { constrainScope: androidx.constraintlayout.compose.f ->
                            androidx.constraintlayout.compose.n_2.b(constrainScope.e, compassRef.e, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.d, compassRef.b, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.c(constrainScope.f, compassRef.d, 0.0f, 6)
                            androidx.constraintlayout.compose.n_2.b(constrainScope.g, constrainScope.c.e, 0.0f, 6)
                            constrainScope.b(androidx.constraintlayout.compose.w.a())
                        }
                        innerComposer.e0(lyricsConstraints)
                    }
                    val lyricsConstrain = lyricsConstraints as (androidx.constraintlayout.compose.f) -> Unit
                    innerComposer.r(false)
                    // wasPlayed is passed on so the lyrics can follow the row's playback state.
                    ChordsGridComposables.LyricsTextItem(lyricsTextState, androidx.constraintlayout.compose.q_2.a(androidx.compose.ui.n_2.a, lyricsRef, lyricsConstrain), windowWidthSizeClass, gridUiState.wasPlayed, innerComposer, 0, 0)
                    innerComposer.r(false)
                } else {
                    (composer2 as androidx.compose.runtime.n_2).O()
                }
            }), measurePolicy, scope, 48, 0)
            // Every inner U or V call is closed by its own r(false) after its slot work. These two
            // trailing calls close U(1119412192) and the readTwoSlots step at the top of this
            // branch.
            scope.r(false)
            scope.r(false)
        } else {
            (composer as androidx.compose.runtime.n_2).O()
        }
    }
}
