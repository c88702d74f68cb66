/*
 * Renders an upload progress cell in a phone variant and a tablet variant, and UploadProgressCell
 * picks one from its processing value. Each variant builds a constraint layout, and separate
 * lambda classes fill it from the song name, two flags, the status text and a close callback. The
 * description part shows either a progress line or an error row with an icon, and smaller pieces
 * draw the cover and the close button. Every function first folds its changed and defaults masks
 * into a dirty mask with three bits per parameter. It may skip its body when that mask reports no
 * changes; otherwise it substitutes defaults and emits its children. It always ends by registering
 * a restart object built from its original arguments. Parents pass slices of their dirty mask
 * down, so a child compares an argument itself only when its slot arrives as zero.
 */
package ai.moises.ui.upload

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import android.content.Context
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.u
import androidx.compose.foundation.layout.w0
import androidx.compose.material3.B3_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.L0
import androidx.compose.runtime.T
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.t0
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.node.g
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.i0
import androidx.compose.ui.q_2
import androidx.constraintlayout.compose.A_2
import compat.MixerLocalDataSource
import resources.OpenVideoAction
import shapes.CornerShapes
import windowsize.WindowSizeClass2

/**
 * Draws an error icon and one line of status text side by side in a row. Slots: text uses mask 14
 * (bits 1 to 3) and modifier uses mask 112 (bits 4 to 6). Defaults bit 0 marks text and bit 1
 * marks modifier; a marked modifier is later replaced by the empty modifier.
 */
fun ErrorStatePhone(text: String, modifier: q_2?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(69163876)
    // A defaulted argument gets code 6 in its slot. Otherwise the argument is compared only when
    // the caller left its slot at zero: it gets 4 when composer.f(text) returns true and 2 when it
    // returns false.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(text)) 4 else 2)
        }
    }
    val modifierDefault = defaults and 2
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 48
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
    }
    // 91 keeps bits 0, 1, 3, 4 and 6, and 18 is bits 1 and 4, so each slot must hold code 2 or 6.
    // Example: unchanged text (2) plus a defaulted modifier (48) gives 50, and 50 and 91 is 18, so
    // composer.O() runs when composer.A() is also true. Changed text (4) with modifier code 16
    // gives 20, which masks to 16, so the row is emitted.
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        // The default modifier is substituted only after the skip test, so a skipped pass keeps
        // modifier2 exactly as it was passed in.
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        val spacing = 6f
        // The phone row puts spacing in the second float of the caller's modifier. The text below
        // uses the same spacing as its first float, so changing this value moves both.
        val rowModifier = androidx.compose.foundation.layout.b_2.z(modifier2, 0.0f, spacing, 0.0f, 0.0f, 13)
        composer.V(693286680)
        val measurePolicy = w0.b(k_2.a, androidx.compose.ui.b_2.s, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(rowModifier)
        composer.Y()
        // When composer.O is true, composer.l(nodeFactory) runs; otherwise composer.h0() runs. The
        // measure policy and localMap are written on both paths.
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        // The key hash is written again only when composer.O is true or when the current slot
        // holds a value other than compositeKeyHash, so an unchanged hash is not rewritten on
        // later passes.
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        // The icon gets the fixed tint x_2.i. The text color comes from
        // R.color.metronome_overlay_separator, resolved through the Android Context read from the
        // composer.
        val painter = OpenVideoAction.loadPainter(R.drawable.ic_error_cell, composer, 0)
        val iconTint = x_2.i
        r1_2.a(painter, null, i0.q(B0_2.o(emptyModifier, 12f).z(VerticalAlignElement()), "error_upload_icon"), iconTint, composer, 3128, 0)
        val bodySmall = AppTypography.bodySmall
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val color = MixerLocalDataSource.downstream.resolveColor(context, R.color.metronome_overlay_separator)
        // Only the text slot of dirty (dirty and 14) goes to the text call, so that call sees the
        // change code this function computed for text. Its other slots are zero, and maxLines is
        // 1.
        B3_2.b(text, i0.q(B0_2.e(androidx.compose.foundation.layout.b_2.z(emptyModifier, spacing, 0.0f, 0.0f, 0.0f, 14).z(VerticalAlignElement()), 1.0f), "upload_error_state"), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, bodySmall, composer, dirty and 14, 3072, 57336)
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    // This runs whether or not the body was skipped. The restart object gets the original changed
    // and defaults, so a rerun repeats the default substitution.
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellPhoneKt$ErrorState$2`(text, modifier2, changed, defaults)
    }
}

/**
 * Tablet twin of ErrorStatePhone, with the same slots and the same skip rule. Differences: the row
 * uses 20 and 8 in its first and third floats, the text has an offset of 6 and no vertical
 * alignment element, and 48 is added to the text call's mask.
 */
fun ErrorStateTablet(text: String, modifier: q_2?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(1186581462)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(text)) 4 else 2)
        }
    }
    val modifierDefault = defaults and 2
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 48
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
    }
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        val rowModifier = androidx.compose.foundation.layout.b_2.z(modifier2, 20f, 0.0f, 8f, 0.0f, 10)
        composer.V(693286680)
        val measurePolicy = w0.b(k_2.a, androidx.compose.ui.b_2.s, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(rowModifier)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        val painter = OpenVideoAction.loadPainter(R.drawable.ic_error_cell, composer, 0)
        val iconTint = x_2.i
        r1_2.a(painter, null, i0.q(B0_2.o(emptyModifier, 12f).z(VerticalAlignElement()), "error_upload_icon"), iconTint, composer, 3128, 0)
        val bodySmall = AppTypography.bodySmall
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val color = MixerLocalDataSource.downstream.resolveColor(context, R.color.metronome_overlay_separator)
        // The text call's second slot receives 48 here, while the phone version passes only dirty
        // and 14.
        B3_2.b(text, i0.q(B0_2.e(androidx.compose.foundation.layout.b_2.z(emptyModifier, 6f, 0.0f, 0.0f, 0.0f, 14), 1.0f), "upload_error_state"), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, bodySmall, composer, (dirty and 14) or 48, 3072, 57336)
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellTabletKt$ErrorState$2`(text, modifier2, changed, defaults)
    }
}

/**
 * Chooses the phone or tablet cell and feeds it the fields of uiState. Slots: processing uses mask
 * 14 and is compared with composer.d, uiState uses 112, modifier uses 896 and onClose uses 7168.
 * Defaults values 4 and 8 mark modifier and onClose as defaulted.
 */
fun UploadProgressCell(processing: Int, uiState: UploadProgressUiState, modifier: q_2?, onClose: (() -> Unit)?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(1309678716)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.d(processing)) 4 else 2)
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.f(uiState)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 384
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 896) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
    }
    val onCloseDefault = defaults and 8
    var onClose2: (() -> Unit)?
    if (onCloseDefault != 0) {
        dirty = dirty or 3072
        onClose2 = onClose
    } else if ((changed and 7168) == 0) {
        onClose2 = onClose
        dirty = dirty or (if (composer.h(onClose)) 2048 else 1024)
    } else {
        onClose2 = onClose
    }
    // 5851 keeps the low two bits of each of the four slots plus bit 12, and 1170 requires code 2
    // or 6 in every slot. Example: processing 2, uiState 16, a defaulted modifier 384 and an
    // unchanged onClose 1024 sum to 1426, which masks to 1170, so the pass can be skipped. With
    // onClose changed (2048) the sum is 2450, which masks to 146, so the cell is recomposed.
    if ((dirty and 5851) == 1170 && composer.A()) {
        composer.O()
    } else {
        if (modifierDefault != 0) {
            modifier2 = androidx.compose.ui.n_2.a
        }
        if (onCloseDefault != 0) {
            // The default close action is a shared INSTANCE, so it is the same object on every
            // pass.
            onClose2 = `UploadProgressCellKt$UploadProgressCell$1`.INSTANCE
        }
        // The phone layout is used when this check passes, the tablet layout otherwise
        val usePhoneLayout = WindowSizeClass2.isRecordingType(processing, 0)
        composer.V(11830456)
        // The cached object is rebuilt while its slot is empty or uiState differs from the
        // previous pass, so it captures the current uiState. Its value is read as a Boolean
        // below.
        val uiStateChanged = composer.f(uiState)
        var cachedRecordState = composer.K()
        if (uiStateChanged || cachedRecordState == i_2.a) {
            cachedRecordState = androidx.compose.runtime.c_2.F(`UploadProgressCellKt$UploadProgressCell$isRecordSong$2$1`(uiState))
            composer.e0(cachedRecordState)
        }
        // The slot value is cast to L0 and its value to Boolean, so the cached object must produce
        // a Boolean or these casts throw.
        val recordState = cachedRecordState as L0
        composer.r(false)
        if (!usePhoneLayout) {
            composer.V(366872354)
            // The tablet call takes isRecordSong before isErrorState, while the phone call below
            // takes them the other way round. Both are Boolean, so swapping them still compiles
            // but mixes up the flags. (dirty shl 6) and 0x7e000 moves the modifier slot (bits 7 to
            // 9) and the onClose slot (bits 10 to 12) to bits 13 to 18, the child's fifth and
            // sixth slots. For example, a defaulted modifier 384 becomes 24576, the child's
            // default code. The child's first four slots stay zero, so it compares those arguments
            // itself.
            UploadProgressCellTablet(uiState.songName, recordState.value as Boolean, uiState.isErrorState, uiState.taskStatus, modifier2, onClose2, composer, (dirty shl 6) and 0x7e000, 0)
            composer.r(false)
        } else {
            composer.V(367178851)
            val songName = uiState.songName
            val isRecordSong = recordState.value as Boolean
            UploadProgressCellPhone(songName, uiState.isErrorState, isRecordSong, uiState.taskStatus, modifier2, onClose2, composer, (dirty shl 6) and 0x7e000, 0)
            composer.r(false)
        }
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        // The restart object captures modifier2 and onClose2 after substitution, together with the
        // original masks.
        restartScope.d = `UploadProgressCellKt$UploadProgressCell$2`(processing, uiState, modifier2, onClose2, changed, defaults)
    }
}

/**
 * Phone cell. It builds a constraint layout whose content comes from the ConstraintLayout$2 lambda
 * class. Six slots: songName 14, isErrorState 112, isRecordSong 896, taskStatus 7168, modifier
 * 57344, onClose 458752. Defaults bits 0 to 5 follow the same order.
 */
fun UploadProgressCellPhone(songName: String, isErrorState: Boolean, isRecordSong: Boolean, taskStatus: String, modifier: q_2?, onClose: (() -> Unit)?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(-1376635406)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(songName)) 4 else 2)
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.g(isErrorState)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.g(isRecordSong)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer.f(taskStatus)) 2048 else 1024)
    }
    val modifierDefault = defaults and 16
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 24576
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 57344) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
        }
    }
    val onCloseDefault = defaults and 32
    var onClose2: (() -> Unit)?
    if (onCloseDefault != 0) {
        dirty = dirty or 196608
        onClose2 = onClose
    } else {
        onClose2 = onClose
        if ((changed and 458752) == 0) {
            dirty = dirty or (if (composer.h(onClose)) 131072 else 65536)
        }
    }
    // 374491 and 74898 extend the same rule to six slots: every slot must hold code 2 or 6, and
    // bit 18 must be clear. Example: all six unchanged sum to 2+16+128+1024+8192+65536, which is
    // exactly 74898.
    if ((374491 and dirty) == 74898 && composer.A()) {
        composer.O()
    } else {
        if (modifierDefault != 0) {
            modifier2 = androidx.compose.ui.n_2.a
        }
        if (onCloseDefault != 0) {
            onClose2 = `UploadProgressCellPhoneKt$UploadProgressCellPhone$1`.INSTANCE
        }
        // The phone cell pads the caller's modifier only through the first and third floats, 24
        // and 12. The tablet version also adds 8 through the second and fourth.
        val layoutModifier = B0_2.e(androidx.compose.foundation.layout.b_2.z(modifier2, 24f, 0.0f, 12f, 0.0f, 10), 1.0f)
        composer.V(-270267587)
        // The measurer, scope and remeasure state are read from consecutive slots in a fixed
        // order. Each is created only while its slot holds the empty marker i_2.a. Reordering
        // these reads would hand the casts below an object of another type stored on an earlier
        // pass.
        composer.V(-3687241)
        var cachedMeasurer = composer.K()
        val empty = i_2.a
        if (cachedMeasurer == empty) {
            cachedMeasurer = A_2()
            composer.e0(cachedMeasurer)
        }
        composer.r(false)
        val measurer = cachedMeasurer as A_2
        composer.V(-3687241)
        var cachedScope = composer.K()
        if (cachedScope == empty) {
            cachedScope = androidx.constraintlayout.compose.q_2()
            composer.e0(cachedScope)
        }
        composer.r(false)
        val layoutScope = cachedScope as androidx.constraintlayout.compose.q_2
        composer.V(-3687241)
        var cachedRemeasure = composer.K()
        if (cachedRemeasure == empty) {
            // The remeasure state starts as false. It goes to the constraint layout helper
            // together with the scope and the measurer, and the helper returns the measure policy
            // and a callback as a pair.
            cachedRemeasure = androidx.compose.runtime.c_2.P(false, T.f)
            composer.e0(cachedRemeasure)
        }
        composer.r(false)
        val pair = androidx.constraintlayout.compose.n_2.d(layoutScope, cachedRemeasure as b0_2, measurer, composer)
        val measurePolicy = pair.component1() as M_2
        @Suppress("UNCHECKED_CAST")
        val onHelpersChanged = pair.component2() as Function0<Unit>
        // The content lambda receives dirty itself, so it can read the change codes of songName,
        // the flags, taskStatus and onClose. The measurer is also captured by the semantics lambda
        // attached to the layout modifier, and the content group key is fixed at -819894182.
        s_2.a(androidx.compose.ui.semantics.n_2.b(layoutModifier, false, `UploadProgressCellPhoneKt$UploadProgressCellPhone$$inlined$ConstraintLayout$1`(measurer)), androidx.compose.runtime.internal.b_2.b(-819894182, composer, `UploadProgressCellPhoneKt$UploadProgressCellPhone$$inlined$ConstraintLayout$2`(layoutScope, 0, onHelpersChanged, isRecordSong, dirty, songName, isErrorState, taskStatus, onClose2)), measurePolicy, composer, 48, 0)
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        // The restart object receives the arguments in this function's own order, isErrorState
        // before isRecordSong.
        restartScope.d = `UploadProgressCellPhoneKt$UploadProgressCellPhone$3`(songName, isErrorState, isRecordSong, taskStatus, modifier2, onClose2, changed, defaults)
    }
}

/**
 * Tablet counterpart of UploadProgressCellPhone with the same six-slot mask and skip rule, except
 * that its second slot holds isRecordSong and its third holds isErrorState.
 */
fun UploadProgressCellTablet(songName: String, isRecordSong: Boolean, isErrorState: Boolean, taskStatus: String, modifier: q_2?, onClose: (() -> Unit)?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(784044692)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(songName)) 4 else 2)
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.g(isRecordSong)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.g(isErrorState)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer.f(taskStatus)) 2048 else 1024)
    }
    val modifierDefault = defaults and 16
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 24576
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 57344) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
        }
    }
    val onCloseDefault = defaults and 32
    var onClose2: (() -> Unit)?
    if (onCloseDefault != 0) {
        dirty = dirty or 196608
        onClose2 = onClose
    } else {
        onClose2 = onClose
        if ((changed and 458752) == 0) {
            dirty = dirty or (if (composer.h(onClose)) 131072 else 65536)
        }
    }
    if ((374491 and dirty) == 74898 && composer.A()) {
        composer.O()
    } else {
        if (modifierDefault != 0) {
            modifier2 = androidx.compose.ui.n_2.a
        }
        if (onCloseDefault != 0) {
            onClose2 = `UploadProgressCellTabletKt$UploadProgressCellTablet$1`.INSTANCE
        }
        val verticalPadding = 8f
        // Unlike the phone cell, all four sides are set: 24 and 12 horizontally and
        // verticalPadding (8) in the second and fourth floats.
        val layoutModifier = B0_2.e(androidx.compose.foundation.layout.b_2.y(modifier2, 24f, verticalPadding, 12f, verticalPadding), 1.0f)
        composer.V(-270267587)
        composer.V(-3687241)
        var cachedMeasurer = composer.K()
        val empty = i_2.a
        if (cachedMeasurer == empty) {
            cachedMeasurer = A_2()
            composer.e0(cachedMeasurer)
        }
        composer.r(false)
        val measurer = cachedMeasurer as A_2
        composer.V(-3687241)
        var cachedScope = composer.K()
        if (cachedScope == empty) {
            cachedScope = androidx.constraintlayout.compose.q_2()
            composer.e0(cachedScope)
        }
        composer.r(false)
        val layoutScope = cachedScope as androidx.constraintlayout.compose.q_2
        composer.V(-3687241)
        var cachedRemeasure = composer.K()
        if (cachedRemeasure == empty) {
            cachedRemeasure = androidx.compose.runtime.c_2.P(false, T.f)
            composer.e0(cachedRemeasure)
        }
        composer.r(false)
        val pair = androidx.constraintlayout.compose.n_2.d(layoutScope, cachedRemeasure as b0_2, measurer, composer)
        val measurePolicy = pair.component1() as M_2
        @Suppress("UNCHECKED_CAST")
        val onHelpersChanged = pair.component2() as Function0<Unit>
        // Same construction as the phone cell, but with the tablet content and semantics classes.
        // The content lambda again gets dirty and both flags, here in this function's argument
        // order.
        s_2.a(androidx.compose.ui.semantics.n_2.b(layoutModifier, false, `UploadProgressCellTabletKt$UploadProgressCellTablet$$inlined$ConstraintLayout$1`(measurer)), androidx.compose.runtime.internal.b_2.b(-819894182, composer, `UploadProgressCellTabletKt$UploadProgressCellTablet$$inlined$ConstraintLayout$2`(layoutScope, 0, onHelpersChanged, isRecordSong, dirty, songName, isErrorState, taskStatus, onClose2)), measurePolicy, composer, 48, 0)
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        // Restart arguments follow this function's order, isRecordSong before isErrorState.
        restartScope.d = `UploadProgressCellTabletKt$UploadProgressCellTablet$3`(songName, isRecordSong, isErrorState, taskStatus, modifier2, onClose2, changed, defaults)
    }
}

/**
 * Close button sized 48 with ComposableSingletons4.lambda1 as its content. The masks come first in
 * the parameter list. Slots: modifier 14 and onClose 112; defaults bit 0 marks modifier and bit 1
 * marks onClose.
 */
fun CloseButtonPhone(changed: Int, defaults: Int, composerInterface: j_2, modifier: q_2?, onClose: (() -> Unit)?) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(-1237477866)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(modifier)) 4 else 2)
        }
    }
    val onCloseDefault = defaults and 2
    if (onCloseDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.h(onClose)) 32 else 16)
    }
    var modifier2 = modifier
    var onClose2 = onClose
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        if (modifierDefault != 0) {
            modifier2 = androidx.compose.ui.n_2.a
        }
        if (onCloseDefault != 0) {
            onClose2 = `UploadProgressCellPhoneKt$CloseButton$1`.INSTANCE
        }
        // (dirty shr 3) and 14 moves the onClose slot (bits 4 to 6) to bits 1 to 3, the slot of
        // onClose2 as the first argument of the button call. The modifier slot is dropped because
        // the modifier is wrapped with a size before it is passed.
        androidx.compose.material3.j_2.l(onClose2, B0_2.o(modifier2, 48f), false, null, null, ComposableSingletons4.lambda1, composer, ((dirty shr 3) and 14) or 196608, 28)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellPhoneKt$CloseButton$2`(modifier2, onClose2, changed, defaults)
    }
}

/**
 * Same as CloseButtonPhone, except it is sized 32 and uses
 * TabletComposableSingletons.closeButtonContent.
 */
fun CloseButtonTablet(changed: Int, defaults: Int, composerInterface: j_2, modifier: q_2?, onClose: (() -> Unit)?) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(-664606876)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(modifier)) 4 else 2)
        }
    }
    val onCloseDefault = defaults and 2
    if (onCloseDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.h(onClose)) 32 else 16)
    }
    var modifier2 = modifier
    var onClose2 = onClose
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        if (modifierDefault != 0) {
            modifier2 = androidx.compose.ui.n_2.a
        }
        if (onCloseDefault != 0) {
            onClose2 = `UploadProgressCellTabletKt$CloseButton$1`.INSTANCE
        }
        androidx.compose.material3.j_2.l(onClose2, B0_2.o(modifier2, 32f), false, null, null, TabletComposableSingletons.closeButtonContent, composer, ((dirty shr 3) and 14) or 196608, 28)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellTabletKt$CloseButton$2`(modifier2, onClose2, changed, defaults)
    }
}

/**
 * Draws a cover box of size 44 with corners rounded by 8 and a coverBackground fill, holding one
 * icon tinted with coverIcon. Slots: isActive uses 14, compared with composer.g; modifier uses
 * 112.
 */
fun SongCoverPhone(changed: Int, defaults: Int, composerInterface: j_2, modifier: q_2?, isActive: Boolean) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(-630798442)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.g(isActive)) 4 else 2)
        }
    }
    val modifierDefault = 2 and defaults
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    var modifier2 = modifier
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        // isActive true selects ic_play_white_16 and false selects ic_dots_white_16. isActive is
        // part of the skip test, so flipping it makes the box draw again.
        val icon = if (isActive) R.drawable.ic_play_white_16 else R.drawable.ic_dots_white_16
        val clippedModifier = f.b(B0_2.o(modifier2, 44f), CornerShapes.rounded(8f))
        val boxModifier = androidx.compose.foundation.f.e(clippedModifier, ScalaTheme.currentScalaColors(composer).coverBackground, F_2.a_4)
        composer.V(733328855)
        val measurePolicy = o_2.f(androidx.compose.ui.b_2.a, false, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(boxModifier)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        val boxScope = r.a
        val painter = OpenVideoAction.loadPainter(icon, composer, 0)
        val iconTint = ScalaTheme.currentScalaColors(composer).coverIcon
        // The icon is placed through boxScope with emptyModifier, not modifier2, so the caller's
        // modifier applies to the box only.
        r1_2.a(painter, null, boxScope.a(emptyModifier, androidx.compose.ui.b_2.e), iconTint, composer, 56, 0)
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellPhoneKt$SongCover$2`(isActive, modifier2, changed, defaults)
    }
}

/**
 * Identical to SongCoverPhone apart from its group key and its restart class.
 */
fun SongCoverTablet(changed: Int, defaults: Int, composerInterface: j_2, modifier: q_2?, isActive: Boolean) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(962586084)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.g(isActive)) 4 else 2)
        }
    }
    val modifierDefault = 2 and defaults
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    var modifier2 = modifier
    if ((dirty and 91) == 18 && composer.A()) {
        composer.O()
    } else {
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        val icon = if (isActive) R.drawable.ic_play_white_16 else R.drawable.ic_dots_white_16
        val clippedModifier = f.b(B0_2.o(modifier2, 44f), CornerShapes.rounded(8f))
        val boxModifier = androidx.compose.foundation.f.e(clippedModifier, ScalaTheme.currentScalaColors(composer).coverBackground, F_2.a_4)
        composer.V(733328855)
        val measurePolicy = o_2.f(androidx.compose.ui.b_2.a, false, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(boxModifier)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        val boxScope = r.a
        val painter = OpenVideoAction.loadPainter(icon, composer, 0)
        val iconTint = ScalaTheme.currentScalaColors(composer).coverIcon
        r1_2.a(painter, null, boxScope.a(emptyModifier, androidx.compose.ui.b_2.e), iconTint, composer, 56, 0)
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellTabletKt$SongCover$2`(isActive, modifier2, changed, defaults)
    }
}

/**
 * Column with the song name above either the error row or a progress line. Slots: songName 14,
 * isErrorState 112, taskStatus 896, modifier 7168. It uses the same four-slot skip test as
 * UploadProgressCell.
 */
fun SongDescriptionPhone(songName: String, isErrorState: Boolean, taskStatus: String, modifier: q_2?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(-1453671741)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(songName)) 4 else 2)
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.g(isErrorState)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.f(taskStatus)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 3072
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 7168) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
    }
    if ((dirty and 5851) == 1170 && composer.A()) {
        composer.O()
    } else {
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        composer.V(-483455358)
        val measurePolicy = u.a(k_2.c, androidx.compose.ui.b_2.w, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(modifier2)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        val nameModifier = i0.q(B0_2.e(emptyModifier, 1.0f), "song_name")
        val bodyLarge = AppTypography.bodyLarge
        // The name text gets (dirty and 14) or 48: the songName code plus 48 in its second slot.
        // maxLines is 1 and the int before it is 2, where the status lines pass 0.
        B3_2.b(songName, nameModifier, ScalaTheme.currentScalaColors(composer).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyLarge, composer, (dirty and 14) or 48, 3120, 55288)
        // Both branches show taskStatus; isErrorState only chooses between ErrorStatePhone and a
        // plain text line in textSecondary.
        if (isErrorState) {
            composer.V(79424960)
            // (dirty shr 6) and 14 moves the taskStatus slot (bits 7 to 9) into ErrorStatePhone's
            // text slot. Defaults 2 makes it swap the null modifier for its empty one.
            ErrorStatePhone(taskStatus, null, composer, (dirty shr 6) and 14, 2)
            composer.r(false)
        } else {
            composer.V(79501065)
            val bodySmall = AppTypography.bodySmall
            val progressColor = ScalaTheme.currentScalaColors(composer).textSecondary
            // The progress line applies the same shift to taskStatus. Its 6 sits in the second
            // float, the same place the phone error row puts its spacing.
            B3_2.b(taskStatus, i0.q(B0_2.e(androidx.compose.foundation.layout.b_2.z(emptyModifier, 0.0f, 6f, 0.0f, 0.0f, 13), 1.0f), "upload_progress"), progressColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, bodySmall, composer, ((dirty shr 6) and 14) or 48, 3072, 57336)
            composer.r(false)
        }
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellPhoneKt$SongDescription$2`(songName, isErrorState, taskStatus, modifier2, changed, defaults)
    }
}

/**
 * Tablet version: the name and the status sit side by side in a row, not stacked. It uses the same
 * four slots and skip test as SongDescriptionPhone.
 */
fun SongDescriptionTablet(songName: String, isErrorState: Boolean, taskStatus: String, modifier: q_2?, composerInterface: j_2, changed: Int, defaults: Int) {
    var dirty: Int
    val composer = composerInterface as n_2
    composer.W(1223317591)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.f(songName)) 4 else 2)
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.g(isErrorState)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.f(taskStatus)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var modifier2: q_2?
    if (modifierDefault != 0) {
        dirty = dirty or 3072
        modifier2 = modifier
    } else {
        modifier2 = modifier
        if ((changed and 7168) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
    }
    if ((dirty and 5851) == 1170 && composer.A()) {
        composer.O()
    } else {
        val emptyModifier = androidx.compose.ui.n_2.a
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        composer.V(693286680)
        val measurePolicy = w0.b(k_2.a, androidx.compose.ui.b_2.s, composer, 0)
        composer.V(-1323940314)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val nodeFactory = g.b
        val materialized = s_2.o(modifier2)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        if (composer.O || composer.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(0, materialized, t0(composer), composer, 2058660585)
        // The name width argument is 0.66 here against 1.0 on phone, and the vertical alignment
        // element is added.
        val nameModifier = i0.q(B0_2.e(emptyModifier, 0.66f).z(VerticalAlignElement()), "song_name")
        val bodyLarge = AppTypography.bodyLarge
        // Only the songName slot is forwarded, with no 48 added, unlike the phone name text.
        B3_2.b(songName, nameModifier, ScalaTheme.currentScalaColors(composer).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyLarge, composer, dirty and 14, 3120, 55288)
        if (isErrorState) {
            composer.V(79213664)
            // The same taskStatus shift and defaults 2 as on phone, here feeding ErrorStateTablet.
            ErrorStateTablet(taskStatus, null, composer, (dirty shr 6) and 14, 2)
            composer.r(false)
        } else {
            composer.V(79291939)
            val bodySmall = AppTypography.bodySmall
            val progressColor = ScalaTheme.currentScalaColors(composer).textSecondary
            // The progress text uses 20 and 8 in the first and third floats, the same values
            // ErrorStateTablet uses for its row.
            B3_2.b(taskStatus, i0.q(B0_2.e(androidx.compose.foundation.layout.b_2.z(emptyModifier, 20f, 0.0f, 8f, 0.0f, 10), 1.0f).z(VerticalAlignElement()), "upload_progress"), progressColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, bodySmall, composer, (dirty shr 6) and 14, 3072, 57336)
            composer.r(false)
        }
        AnalyticsUtils.setBooleanStates(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = `UploadProgressCellTabletKt$SongDescription$2`(songName, isErrorState, taskStatus, modifier2, changed, defaults)
    }
}
