/*
 * Lays out selectable chord cells. Each of the four cell functions builds a row that may begin
 * with a divider box and then hands the chord content to Chord. Chord draws that content in a
 * padded box whose background and content color follow the selected flag. Every function first
 * builds its dirty bits from changed and defaults and, unless it takes the skip path, fills in
 * left-out arguments from the current theme colors. The cells then forward the selection, the
 * colors and the matching slices of their dirty bits to Chord. When the composer returns a scope,
 * each function registers a lambda that calls it again with the resolved values, changed or 1 and
 * the original defaults.
 */
package ai.moises.ui.common.chord

import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.x0
import androidx.compose.material3.TextKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.runtime.State
import androidx.compose.runtime.c_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.y_2
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import shape.CornerShapes

/**
 * Builds a row from currentModifier combined with CornerShapes.rounded(dividerSize), optionally
 * starting with a divider, followed by a Chord in heading3. The defaults bits are 1 chord, 2
 * selected, 4 modifier, 8 showDivider, 0x10 selectedColor and 0x20 unselectedColor. Only the last
 * four have fallbacks: the companion modifier, false, element00 and text03. Bits 1 and 2 only
 * change the dirty bits.
 */
fun BeatCell(
  chord: (Composer, Int) -> Unit,
  selected: Boolean,
  modifier: Modifier?,
  showDivider: Boolean,
  selectedColor: Long,
  unselectedColor: Long,
  composer: Composer,
  changed: Int,
  defaults: Int
) {
  var showDivider = showDivider
  var selectedColor = selectedColor
  var unselectedColor = unselectedColor
  // The cast throws ClassCastException for any Composer that is not a ComposerImpl.
  val composerImpl = composer as ComposerImpl
  composerImpl.W(289923057)

  // Bit flags recording which arguments changed since the last composition
  var dirty: Int
  // Each argument owns a three-bit field of dirty, starting at bit 1: chord 0xe, selected 0x70,
  // modifier 0x380, showDivider 0x1c00, selectedColor 0xe000 and unselectedColor 0x70000. Bit 0 is
  // left for the flag the restart lambda adds. A defaulted argument gets 6 in its field, shifted
  // along (0x30, 0x180, 0xc00), and the composer is not consulted.
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    // A non-zero field in changed is kept as given. Only a zero field is filled: 4 when h(chord)
    // returns true, 2 otherwise. Later fields repeat this pattern with the values shifted three
    // bits left, for example 32 or 16 for selected.
    dirty = (if (composerImpl.h(chord)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((defaults and 2) != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composerImpl.g(selected)) 32 else 16
  }
  val modifierDefault = defaults and 4
  if (modifierDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
  }
  // dividerDefault is kept because the default branch below uses it to force showDivider to false.
  val dividerDefault = defaults and 8
  if (dividerDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0x1c00) == 0) {
    dirty = dirty or if (composerImpl.g(showDivider)) 2048 else 1024
  }
  // Color fields are filled even for a defaulted color, but then always with the lower value 8192,
  // since the check is skipped. Both branches below clear that field again.
  if ((0xe000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.e(selectedColor)) 16384 else 8192
  }
  if ((0x70000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.e(unselectedColor)) 131072 else 65536
  }

  // The skip path is taken only when dirty masked with 0x5b6db equals 74898 = 2 + 16 + 128 + 1024
  // + 8192 + 65536, which is the lower value in each of the six fields, and A() also returns true.
  // The mask keeps bit 0 and the low and high bit of every field, so an upper bit in any field or
  // a set bit 0 rules out skipping. On that path no defaults are resolved and currentModifier
  // stays the raw modifier.
  val currentModifier: Modifier?
  if ((0x5b6db and dirty) == 74898 && composerImpl.A()) {
    composerImpl.O()
    currentModifier = modifier
  } else {
    composerImpl.Q()
    val emptyModifier = androidx.compose.ui.Modifier.Companion.a
    // The restart lambda sets bit 0 of changed. When that bit is set and z() returns false, the
    // passed values are used as they are, but the fields of defaulted colors are still cleared
    // before forwarding.
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.O()
      if ((defaults and 0x10) != 0) {
        // Clearing the field hands Chord a zero there, so Chord fills it itself instead of
        // inheriting the unchecked 8192.
        dirty = dirty and 0xe000.inv()
      }
      if ((defaults and 0x20) != 0) {
        dirty = dirty and 0x70000.inv()
      }
      currentModifier = modifier
    } else {
      // Only this branch resolves defaults. Theme colors are read through this composer from
      // ScalaTheme.currentScalaColors.
      currentModifier = if (modifierDefault != 0) emptyModifier else modifier
      if (dividerDefault != 0) {
        showDivider = false
      }
      if ((defaults and 0x10) != 0) {
        selectedColor = ScalaTheme.currentScalaColors(composerImpl).element00
        dirty = dirty and 0xe000.inv()
      }
      if ((defaults and 0x20) != 0) {
        unselectedColor = ScalaTheme.currentScalaColors(composerImpl).text03
        dirty = dirty and 0x70000.inv()
      }
    }
    composerImpl.s()
    // One value, 2f, sets both the row's corner radius and the divider's second size, so changing
    // it changes both. The other three cells use 4f and 3f instead.
    val dividerSize = 2f
    val rowModifier = f.b(currentModifier, CornerShapes.rounded(dividerSize))
    val rowPolicy: x0 = RowKt.b(Arrangement.a, androidx.compose.ui.b_2.s, composerImpl, 0)
    val compoundKey = composerImpl.P_3
    val localMap: CompositionLocalMap = composerImpl.m()
    val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, rowModifier)
    val factory = ComposeUiNode.Companion.b
    // Emit the layout node, creating it only while inserting
    composerImpl.Y()
    if (composerImpl.O) {
      composerImpl.l(factory)
    } else {
      composerImpl.h0()
    }
    c_2.X(composerImpl, rowPolicy, ComposeUiNode.Companion.g)
    c_2.X(composerImpl, localMap, ComposeUiNode.Companion.f)
    val setCompoundKey = ComposeUiNode.Companion.j
    if (composerImpl.O || composerImpl.K() != compoundKey) {
      androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
    }
    c_2.X(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
    composerImpl.U(443896353)
    // The divider, colored element04, is emitted as the row's first child ahead of the chord. With
    // showDivider false the row holds only the Chord.
    if (showDivider) {
      val dividerModifier = SizeKt.s(SizeKt.c(emptyModifier, 1.0f), dividerSize)
      BoxKt.a(
        androidx.compose.foundation.f.e(dividerModifier, ScalaTheme.currentScalaColors(composerImpl).element04, F_2.a_4),
        composerImpl, 0)
    }
    composerImpl.r(false)
    // Only the chord and selected fields (0x7e) and the two color fields (0x7e000) are forwarded,
    // because those arguments sit at the same positions in Chord. The modifier and style fields
    // arrive as zero, so Chord fills them itself. defaults 196 = 128 + 64 + 4 marks both
    // backgrounds and the modifier as left out. The two 0L values are therefore ignored in favor
    // of element07 and alphaInvert15, and null becomes the companion modifier.
    Chord(chord, selected, null,
      AppTypography.heading3, selectedColor,
      unselectedColor, 0L,
      0L, composerImpl, dirty and 0x7e07e, 196)
    composerImpl.r(true)
  }

  // The lambda captures the locals after resolution, so a rerun gets the resolved modifier,
  // divider flag and colors along with the unchanged defaults. If the default branch runs again,
  // it overwrites the colors from the theme.
  val scope: ScopeUpdateScope? = composerImpl.t()
  if (scope != null) {
    scope.d = { nextComposer: Composer, _: Int ->
      BeatCell(chord, selected, currentModifier, showDivider, selectedColor,
        unselectedColor, nextComposer, changed or 1, defaults)
    }
  }
}

/**
 * Wraps text in a padded box tinted by the selected or unselected background and provides the
 * chosen content color and style to it. The defaults bits are 1 text, 2 selected, 4 modifier, 8
 * style, 0x10 and 0x20 the text colors, and 0x40 and 0x80 the backgrounds. Fallbacks are the
 * companion modifier, body2, element00, text03, element07 and alphaInvert15. Every cell here
 * passes heading3 with bit 8 clear, so none of them gets body2.
 */
fun Chord(
  text: (Composer, Int) -> Unit,
  selected: Boolean,
  modifier: Modifier?,
  style: TextStyle?,
  selectedColor: Long,
  unselectedColor: Long,
  selectedBackground: Long,
  unselectedBackground: Long,
  composer: Composer,
  changed: Int,
  defaults: Int
) {
  var style = style
  var selectedColor = selectedColor
  var unselectedColor = unselectedColor
  var selectedBackground = selectedBackground
  var unselectedBackground = unselectedBackground
  val composerImpl = composer as ComposerImpl
  composerImpl.W(-357663441)

  // Bit flags recording which arguments changed since the last composition
  var dirty: Int
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (composerImpl.h(text)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((defaults and 2) != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composerImpl.g(selected)) 32 else 16
  }
  val modifierDefault = 4 and defaults
  if (modifierDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
  }
  // style owns the fourth field (0x1c00) and, like the colors, is checked only when not defaulted;
  // a defaulted style gets 1024.
  if ((changed and 0x1c00) == 0) {
    dirty = dirty or if ((defaults and 8) == 0 && composerImpl.f(style)) 2048 else 1024
  }
  if ((0xe000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.e(selectedColor)) 16384 else 8192
  }
  if ((0x70000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.e(unselectedColor)) 131072 else 65536
  }
  // The backgrounds use the seventh and eighth fields, 0x380000 and 0x1c00000, which are the
  // positions the grid cells forward.
  if ((changed and 0x380000) == 0) {
    dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.e(selectedBackground)) 1048576 else 524288
  }
  if ((0x1c00000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x80) == 0 && composerImpl.e(unselectedBackground)) 8388608 else 4194304
  }

  // With eight fields, the mask widens to 0x16db6db and the expected value to 4793490 = 74898 +
  // 524288 + 4194304, the lower value in every field. A set bit 0 or any upper bit still prevents
  // the skip.
  val currentModifier: Modifier?
  if ((dirty and 0x16db6db) == 4793490 && composerImpl.A()) {
    composerImpl.O()
    currentModifier = modifier
  } else {
    composerImpl.Q()
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.O()
      currentModifier = modifier
    } else {
      // Unlike the cells, Chord clears no dirty fields for defaulted arguments, because it
      // forwards none of its dirty bits.
      currentModifier = if (modifierDefault != 0) androidx.compose.ui.Modifier.Companion.a else modifier
      if ((defaults and 8) != 0) {
        style = AppTypography.body2
      }
      if ((0x10 and defaults) != 0) {
        selectedColor = ScalaTheme.currentScalaColors(composerImpl).element00
      }
      if ((0x20 and defaults) != 0) {
        unselectedColor = ScalaTheme.currentScalaColors(composerImpl).text03
      }
      if ((defaults and 0x40) != 0) {
        selectedBackground = ScalaTheme.currentScalaColors(composerImpl).element07
      }
      if ((0x80 and defaults) != 0) {
        unselectedBackground = ScalaTheme.currentScalaColors(composerImpl).alphaInvert15
      }
    }
    composerImpl.s()
    // selected only picks the target color for each State. Drawing reads the States' values, not
    // selectedColor or selectedBackground directly.
    val textColor: State = SingleValueAnimationKt.a(if (selected) selectedColor else unselectedColor,
      null, "chord-color", composerImpl, 384, 10)
    val background: State = SingleValueAnimationKt.a(if (selected) selectedBackground else unselectedBackground,
      null, "chord-background", composerImpl, 384, 10)
    // The background State is read here, during composition, so this function must run again for a
    // new background value to reach the box.
    val boxModifier = androidx.compose.foundation.layout.PaddingKt.x(
      androidx.compose.foundation.f.e(SizeKt.d(currentModifier, 1.0f), (background.value as Color).a,
        F_2.a_4), 3f, 0.0f, 2)
    val boxPolicy: MeasurePolicy = BoxKt.e(androidx.compose.ui.b_2.e, false)
    val compoundKey = composerImpl.P_3
    val localMap: CompositionLocalMap = composerImpl.m()
    val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, boxModifier)
    val factory = ComposeUiNode.Companion.b
    // Emit the layout node, creating it only while inserting
    composerImpl.Y()
    if (composerImpl.O) {
      composerImpl.l(factory)
    } else {
      composerImpl.h0()
    }
    c_2.X(composerImpl, boxPolicy, ComposeUiNode.Companion.g)
    c_2.X(composerImpl, localMap, ComposeUiNode.Companion.f)
    val setCompoundKey = ComposeUiNode.Companion.j
    if (composerImpl.O || composerImpl.K() != compoundKey) {
      androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
    }
    c_2.X(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
    val contentColorLocal: y_2 = ContentColorKt.a
    // Provide the animated text color and the chord text style to the content
    val providedValues = arrayOf<ProvidedValue>(
      ComponentUtils.provideColor((textColor.value as Color).a, contentColorLocal),
      TextKt.a.a(style))
    // text is invoked with a changed value of 0, so it gets no change flags from Chord.
    c_2.b(providedValues,
      androidx.compose.runtime.internal.ComposableLambdaKt.c(-1351701131, composerImpl,
        { innerComposer: Composer, _: Int -> text(innerComposer, 0) }),
      composerImpl, 56)
    composerImpl.r(true)
  }

  // The rerun passes the resolved style, colors and backgrounds with changed or 1.
  val scope: ScopeUpdateScope? = composerImpl.t()
  if (scope != null) {
    scope.d = { nextComposer: Composer, _: Int ->
      Chord(text, selected, currentModifier, style,
        selectedColor, unselectedColor, selectedBackground,
        unselectedBackground, nextComposer, changed or 1, defaults)
    }
  }
}

/**
 * Uses the row-with-divider layout of BeatCell with a 4f corner radius and a 3f divider. It also
 * takes selectedBackground and unselectedBackground, which default through bits 0x40 and 0x80 to
 * element07 and alphaInvert15 and are forwarded to Chord.
 */
fun GridBeatCell(
  chord: (Composer, Int) -> Unit,
  selected: Boolean,
  modifier: Modifier?,
  showDivider: Boolean,
  selectedColor: Long,
  unselectedColor: Long,
  selectedBackground: Long,
  unselectedBackground: Long,
  composer: Composer,
  changed: Int,
  defaults: Int
) {
  var showDivider = showDivider
  var selectedColor = selectedColor
  var unselectedColor = unselectedColor
  var selectedBackground = selectedBackground
  var unselectedBackground = unselectedBackground
  val composerImpl = composer as ComposerImpl
  composerImpl.W(1514135465)

  // Bit flags recording which arguments changed since the last composition
  var dirty: Int
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (composerImpl.h(chord)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((2 and defaults) != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composerImpl.g(selected)) 32 else 16
  }
  val modifierDefault = defaults and 4
  if (modifierDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
  }
  val dividerDefault = defaults and 8
  if (dividerDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0x1c00) == 0) {
    dirty = dirty or if (composerImpl.g(showDivider)) 2048 else 1024
  }
  if ((0xe000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.e(selectedColor)) 16384 else 8192
  }
  if ((0x70000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.e(unselectedColor)) 131072 else 65536
  }
  // These two fields match Chord's positions, so the whole upper block can be forwarded.
  if ((changed and 0x380000) == 0) {
    dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.e(selectedBackground)) 1048576 else 524288
  }
  if ((changed and 0x1c00000) == 0) {
    dirty = dirty or if ((defaults and 0x80) == 0 && composerImpl.e(unselectedBackground)) 8388608 else 4194304
  }

  // Same eight-field test as Chord, where 4793490 is the lower value in each field.
  val currentModifier: Modifier?
  if ((dirty and 0x16db6db) == 4793490 && composerImpl.A()) {
    composerImpl.O()
    currentModifier = modifier
  } else {
    composerImpl.Q()
    val emptyModifier = androidx.compose.ui.Modifier.Companion.a
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.O()
      if ((0x10 and defaults) != 0) {
        dirty = dirty and 0xe000.inv()
      }
      if ((0x20 and defaults) != 0) {
        dirty = dirty and 0x70000.inv()
      }
      // All four color and background fields are cleared when defaulted, because the forwarded
      // mask here also covers the background fields.
      if ((defaults and 0x40) != 0) {
        dirty = dirty and 0x380000.inv()
      }
      if ((0x80 and defaults) != 0) {
        dirty = dirty and 0x1c00000.inv()
      }
      currentModifier = modifier
    } else {
      currentModifier = if (modifierDefault != 0) emptyModifier else modifier
      if (dividerDefault != 0) {
        showDivider = false
      }
      if ((0x10 and defaults) != 0) {
        selectedColor = ScalaTheme.currentScalaColors(composerImpl).element00
        dirty = dirty and 0xe000.inv()
      }
      if ((0x20 and defaults) != 0) {
        unselectedColor = ScalaTheme.currentScalaColors(composerImpl).text03
        dirty = dirty and 0x70000.inv()
      }
      if ((defaults and 0x40) != 0) {
        selectedBackground = ScalaTheme.currentScalaColors(composerImpl).element07
        dirty = dirty and 0x380000.inv()
      }
      if ((0x80 and defaults) != 0) {
        unselectedBackground = ScalaTheme.currentScalaColors(composerImpl).alphaInvert15
        dirty = dirty and 0x1c00000.inv()
      }
    }
    composerImpl.s()
    val rowModifier = f.b(currentModifier, CornerShapes.rounded(4f))
    val rowPolicy: x0 = RowKt.b(Arrangement.a, androidx.compose.ui.b_2.s, composerImpl, 0)
    val compoundKey = composerImpl.P_3
    val localMap: CompositionLocalMap = composerImpl.m()
    val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, rowModifier)
    val factory = ComposeUiNode.Companion.b
    // Emit the layout node, creating it only while inserting
    composerImpl.Y()
    if (composerImpl.O) {
      composerImpl.l(factory)
    } else {
      composerImpl.h0()
    }
    c_2.X(composerImpl, rowPolicy, ComposeUiNode.Companion.g)
    c_2.X(composerImpl, localMap, ComposeUiNode.Companion.f)
    val setCompoundKey = ComposeUiNode.Companion.j
    if (composerImpl.O || composerImpl.K() != compoundKey) {
      androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
    }
    c_2.X(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
    composerImpl.U(-473039385)
    if (showDivider) {
      // The divider is 3f while the row corners use 4f, whereas in BeatCell one value drives both.
      val dividerModifier = SizeKt.s(SizeKt.c(emptyModifier, 1.0f), 3f)
      BoxKt.a(
        androidx.compose.foundation.f.e(dividerModifier, ScalaTheme.currentScalaColors(composerImpl).element04, F_2.a_4),
        composerImpl, 0)
    }
    composerImpl.r(false)
    // 0x1ffe07e forwards chord, selected and all four color and background fields (0x1ffe000),
    // leaving modifier and style at zero. defaults 4 marks only the modifier, so the given
    // backgrounds are used and null becomes the companion modifier.
    Chord(chord, selected, null,
      AppTypography.heading3, selectedColor,
      unselectedColor, selectedBackground,
      unselectedBackground, composerImpl, dirty and 0x1ffe07e, 4)
    composerImpl.r(true)
  }

  // A background taken from the theme is handed back to the rerun as an explicit value, with its
  // defaults bit still set.
  val scope: ScopeUpdateScope? = composerImpl.t()
  if (scope != null) {
    scope.d = { nextComposer: Composer, _: Int ->
      GridBeatCell(chord, selected, currentModifier, showDivider, selectedColor,
        unselectedColor, selectedBackground,
        unselectedBackground, nextComposer, changed or 1, defaults)
    }
  }
}

/**
 * Matches BeatCell except for the numbers passed to W and U, a 4f corner radius and a 3f divider.
 * Backgrounds are again left to Chord's theme defaults through defaults 196.
 */
fun LargeBeatCell(
  chord: (Composer, Int) -> Unit,
  selected: Boolean,
  modifier: Modifier?,
  showDivider: Boolean,
  selectedColor: Long,
  unselectedColor: Long,
  composer: Composer,
  changed: Int,
  defaults: Int
) {
  var showDivider = showDivider
  var selectedColor = selectedColor
  var unselectedColor = unselectedColor
  val composerImpl = composer as ComposerImpl
  composerImpl.W(1398567984)

  // Bit flags recording which arguments changed since the last composition
  var dirty: Int
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (composerImpl.h(chord)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((defaults and 2) != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composerImpl.g(selected)) 32 else 16
  }
  val modifierDefault = defaults and 4
  if (modifierDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
  }
  val dividerDefault = defaults and 8
  if (dividerDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0x1c00) == 0) {
    dirty = dirty or if (composerImpl.g(showDivider)) 2048 else 1024
  }
  if ((0xe000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.e(selectedColor)) 16384 else 8192
  }
  if ((0x70000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.e(unselectedColor)) 131072 else 65536
  }

  // Same six-field skip test as BeatCell, where 74898 is the lower value in each field.
  val currentModifier: Modifier?
  if ((0x5b6db and dirty) == 74898 && composerImpl.A()) {
    composerImpl.O()
    currentModifier = modifier
  } else {
    composerImpl.Q()
    val emptyModifier = androidx.compose.ui.Modifier.Companion.a
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.O()
      if ((defaults and 0x10) != 0) {
        dirty = dirty and 0xe000.inv()
      }
      if ((defaults and 0x20) != 0) {
        dirty = dirty and 0x70000.inv()
      }
      currentModifier = modifier
    } else {
      currentModifier = if (modifierDefault != 0) emptyModifier else modifier
      if (dividerDefault != 0) {
        showDivider = false
      }
      if ((defaults and 0x10) != 0) {
        selectedColor = ScalaTheme.currentScalaColors(composerImpl).element00
        dirty = dirty and 0xe000.inv()
      }
      if ((defaults and 0x20) != 0) {
        unselectedColor = ScalaTheme.currentScalaColors(composerImpl).text03
        dirty = dirty and 0x70000.inv()
      }
    }
    composerImpl.s()
    val rowModifier = f.b(currentModifier, CornerShapes.rounded(4f))
    val rowPolicy: x0 = RowKt.b(Arrangement.a, androidx.compose.ui.b_2.s, composerImpl, 0)
    val compoundKey = composerImpl.P_3
    val localMap: CompositionLocalMap = composerImpl.m()
    val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, rowModifier)
    val factory = ComposeUiNode.Companion.b
    // Emit the layout node, creating it only while inserting
    composerImpl.Y()
    if (composerImpl.O) {
      composerImpl.l(factory)
    } else {
      composerImpl.h0()
    }
    c_2.X(composerImpl, rowPolicy, ComposeUiNode.Companion.g)
    c_2.X(composerImpl, localMap, ComposeUiNode.Companion.f)
    val setCompoundKey = ComposeUiNode.Companion.j
    if (composerImpl.O || composerImpl.K() != compoundKey) {
      androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
    }
    c_2.X(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
    composerImpl.U(-181029590)
    if (showDivider) {
      val dividerModifier = SizeKt.s(SizeKt.c(emptyModifier, 1.0f), 3f)
      BoxKt.a(
        androidx.compose.foundation.f.e(dividerModifier, ScalaTheme.currentScalaColors(composerImpl).element04, F_2.a_4),
        composerImpl, 0)
    }
    composerImpl.r(false)
    // The forwarding mask and defaults are the same as in BeatCell. Since forwarded bits are
    // positional, reordering Chord's parameters means updating all four call sites.
    Chord(chord, selected, null,
      AppTypography.heading3, selectedColor,
      unselectedColor, 0L,
      0L, composerImpl, dirty and 0x7e07e, 196)
    composerImpl.r(true)
  }

  // The rerun passes the resolved divider flag and colors with changed or 1.
  val scope: ScopeUpdateScope? = composerImpl.t()
  if (scope != null) {
    scope.d = { nextComposer: Composer, _: Int ->
      LargeBeatCell(chord, selected, currentModifier, showDivider, selectedColor,
        unselectedColor, nextComposer,
        changed or 1, defaults)
    }
  }
}

/**
 * Matches GridBeatCell in every value except the numbers passed to W and U: 4f corners, a 3f
 * divider and forwarded backgrounds.
 */
fun LargeGridBeatCell(
  chord: (Composer, Int) -> Unit,
  selected: Boolean,
  modifier: Modifier?,
  showDivider: Boolean,
  selectedColor: Long,
  unselectedColor: Long,
  selectedBackground: Long,
  unselectedBackground: Long,
  composer: Composer,
  changed: Int,
  defaults: Int
) {
  var showDivider = showDivider
  var selectedColor = selectedColor
  var unselectedColor = unselectedColor
  var selectedBackground = selectedBackground
  var unselectedBackground = unselectedBackground
  val composerImpl = composer as ComposerImpl
  composerImpl.W(41555432)

  // Bit flags recording which arguments changed since the last composition
  var dirty: Int
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (composerImpl.h(chord)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((2 and defaults) != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composerImpl.g(selected)) 32 else 16
  }
  val modifierDefault = defaults and 4
  if (modifierDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
  }
  val dividerDefault = defaults and 8
  if (dividerDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0x1c00) == 0) {
    dirty = dirty or if (composerImpl.g(showDivider)) 2048 else 1024
  }
  if ((0xe000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.e(selectedColor)) 16384 else 8192
  }
  if ((0x70000 and changed) == 0) {
    dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.e(unselectedColor)) 131072 else 65536
  }
  if ((changed and 0x380000) == 0) {
    dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.e(selectedBackground)) 1048576 else 524288
  }
  if ((changed and 0x1c00000) == 0) {
    dirty = dirty or if ((defaults and 0x80) == 0 && composerImpl.e(unselectedBackground)) 8388608 else 4194304
  }

  // Same eight-field skip test as Chord and GridBeatCell.
  val currentModifier: Modifier?
  if ((dirty and 0x16db6db) == 4793490 && composerImpl.A()) {
    composerImpl.O()
    currentModifier = modifier
  } else {
    composerImpl.Q()
    val emptyModifier = androidx.compose.ui.Modifier.Companion.a
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.O()
      if ((0x10 and defaults) != 0) {
        dirty = dirty and 0xe000.inv()
      }
      if ((0x20 and defaults) != 0) {
        dirty = dirty and 0x70000.inv()
      }
      if ((defaults and 0x40) != 0) {
        dirty = dirty and 0x380000.inv()
      }
      if ((0x80 and defaults) != 0) {
        dirty = dirty and 0x1c00000.inv()
      }
      currentModifier = modifier
    } else {
      currentModifier = if (modifierDefault != 0) emptyModifier else modifier
      if (dividerDefault != 0) {
        showDivider = false
      }
      if ((0x10 and defaults) != 0) {
        selectedColor = ScalaTheme.currentScalaColors(composerImpl).element00
        dirty = dirty and 0xe000.inv()
      }
      if ((0x20 and defaults) != 0) {
        unselectedColor = ScalaTheme.currentScalaColors(composerImpl).text03
        dirty = dirty and 0x70000.inv()
      }
      if ((defaults and 0x40) != 0) {
        selectedBackground = ScalaTheme.currentScalaColors(composerImpl).element07
        dirty = dirty and 0x380000.inv()
      }
      if ((0x80 and defaults) != 0) {
        unselectedBackground = ScalaTheme.currentScalaColors(composerImpl).alphaInvert15
        dirty = dirty and 0x1c00000.inv()
      }
    }
    composerImpl.s()
    val rowModifier = f.b(currentModifier, CornerShapes.rounded(4f))
    val rowPolicy: x0 = RowKt.b(Arrangement.a, androidx.compose.ui.b_2.s, composerImpl, 0)
    val compoundKey = composerImpl.P_3
    val localMap: CompositionLocalMap = composerImpl.m()
    val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, rowModifier)
    val factory = ComposeUiNode.Companion.b
    // Emit the layout node, creating it only while inserting
    composerImpl.Y()
    if (composerImpl.O) {
      composerImpl.l(factory)
    } else {
      composerImpl.h0()
    }
    c_2.X(composerImpl, rowPolicy, ComposeUiNode.Companion.g)
    c_2.X(composerImpl, localMap, ComposeUiNode.Companion.f)
    val setCompoundKey = ComposeUiNode.Companion.j
    if (composerImpl.O || composerImpl.K() != compoundKey) {
      androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
    }
    c_2.X(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
    composerImpl.U(-562633104)
    if (showDivider) {
      val dividerModifier = SizeKt.s(SizeKt.c(emptyModifier, 1.0f), 3f)
      BoxKt.a(
        androidx.compose.foundation.f.e(dividerModifier, ScalaTheme.currentScalaColors(composerImpl).element04, F_2.a_4),
        composerImpl, 0)
    }
    composerImpl.r(false)
    // The forwarded bits stay correct only while Chord keeps selectedBackground and
    // unselectedBackground as its seventh and eighth arguments.
    Chord(chord, selected, null,
      AppTypography.heading3, selectedColor,
      unselectedColor, selectedBackground,
      unselectedBackground, composerImpl, dirty and 0x1ffe07e, 4)
    composerImpl.r(true)
  }

  // The rerun passes the resolved backgrounds and colors together with changed or 1.
  val scope: ScopeUpdateScope? = composerImpl.t()
  if (scope != null) {
    scope.d = { nextComposer: Composer, _: Int ->
      LargeGridBeatCell(chord, selected, currentModifier, showDivider,
        selectedColor, unselectedColor,
        selectedBackground, unselectedBackground,
        nextComposer, changed or 1, defaults)
    }
  }
}
