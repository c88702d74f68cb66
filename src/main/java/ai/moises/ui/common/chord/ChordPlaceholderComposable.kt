/*
 * Draws a placeholder block: an outer box clipped to RoundedCorners.shape(4f) wraps an inner box
 * painted with the theme background and Placeholder.placeholder on the same shape. The caller's
 * modifier reaches only the outer box, and it is replaced by Modifier.Companion.a when bit 0 of
 * default is set. A dirty mask built from the changed and default masks picks between emitting
 * both boxes and the O() path. Either way, a new instance holding the resolved modifier and masks
 * is stored on the scope from t().
 */
package ai.moises.ui.common.chord

import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.scalaui.compose.utils.placeholder.Placeholder

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import shape.RoundedCorners

internal class ChordPlaceholderComposable(
   private val modifier: Modifier?,
   private val changed: Int,
   private val default: Int,
) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      var resolvedModifier = modifier
      val updatedChanged = c_2.b0(changed or 1)
      val defaults = default
      val composerImpl = composer as ComposerImpl
      composerImpl.W(231008274)
      val modifierDefaulted = defaults and 1
      // Take updatedChanged 0 with a modifier that is not defaulted: dirty is 4 when
      // f(resolvedModifier) is true and 2 otherwise. A defaulted modifier instead ORs in 6.
      val dirty = if (modifierDefaulted != 0) {
         updatedChanged or 6
      } else if ((updatedChanged and 0xe) == 0) {
         (if (composerImpl.f(resolvedModifier)) 4 else 2) or updatedChanged
      } else {
         updatedChanged
      }
      // Dirty 2 gives 2 and 0xb equal to 2, so A() is consulted. Dirty 4 gives 0, so both boxes
      // are always emitted.
      if ((dirty and 0xb) == 2 && composerImpl.A()) {
         composerImpl.O()
      } else {
         if (modifierDefaulted != 0) {
            resolvedModifier = androidx.compose.ui.Modifier.Companion.a
         }
         // One value serves both the clip and the placeholder shape, so their corners match.
         val cornerSize = 4f

         // Outer box, clipped to rounded corners.
         val clipped = f.b(resolvedModifier, RoundedCorners.shape(cornerSize))
         val outerPolicy = BoxKt.e(androidx.compose.ui.b_2.a, false)
         val outerKey = composerImpl.P_3
         val outerLocals = composerImpl.m()
         val outerModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, clipped)
         val factory = ComposeUiNode.Companion.b
         composerImpl.Y()
         if (composerImpl.O) {
            composerImpl.l(factory)
         } else {
            composerImpl.h0()
         }
         val setMeasurePolicy = ComposeUiNode.Companion.g
         c_2.X(composerImpl, outerPolicy, setMeasurePolicy)
         val setLocals = ComposeUiNode.Companion.f
         c_2.X(composerImpl, outerLocals, setLocals)
         val setKeyHash = ComposeUiNode.Companion.j
         if (composerImpl.O || composerImpl.K() != outerKey) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(outerKey, composerImpl, outerKey, setKeyHash)
         }
         val setModifier = ComposeUiNode.Companion.d
         c_2.X(composerImpl, outerModifier, setModifier)

         // Inner box filling the outer one, drawn as a placeholder.
         val filled = SizeKt.d(androidx.compose.ui.Modifier.Companion.a, 1.0f)
         val themeDefaults = ScalaTheme.defaults
         val placeholderModifier = Placeholder.placeholder(
            androidx.compose.foundation.f.e(filled, ScalaTheme.colors(composerImpl).background, F_2.a_4),
            true,
            RoundedCorners.shape(cornerSize),
            composerImpl
         )
         val innerPolicy = BoxKt.e(androidx.compose.ui.b_2.e, false)
         // The inner box reads its own key and locals after the outer node is set up, rather than
         // reusing outerKey.
         val innerKey = composerImpl.P_3
         val innerLocals = composerImpl.m()
         val innerModifier = androidx.compose.ui.ComposedModifierKt.d(composerImpl, placeholderModifier)
         composerImpl.Y()
         if (composerImpl.O) {
            composerImpl.l(factory)
         } else {
            composerImpl.h0()
         }
         c_2.X(composerImpl, innerPolicy, setMeasurePolicy)
         c_2.X(composerImpl, innerLocals, setLocals)
         if (composerImpl.O || composerImpl.K() != innerKey) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(innerKey, composerImpl, innerKey, setKeyHash)
         }
         c_2.X(composerImpl, innerModifier, setModifier)
         // There is one call for each box opened with Y(), and both come after the inner box's
         // setup.
         composerImpl.r(true)
         composerImpl.r(true)
      }
      val scope = composerImpl.t()
      if (scope != null) {
         // Stores resolvedModifier rather than the original. A defaulted modifier is therefore
         // saved as Modifier.Companion.a, while defaults still carries bit 0.
         scope.d = ChordPlaceholderComposable(resolvedModifier, updatedChanged, defaults)
      }
   }
}
