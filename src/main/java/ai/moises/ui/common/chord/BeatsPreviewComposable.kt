/*
 * Renders ChordItemSingletons.beatsPreview inside ScalaThemeProvider.Theme, or takes the O() path
 * when the recomputed mask is 0 and A() returns true. After either branch it stores a fresh
 * instance carrying the recomputed mask on the scope returned by t(), so the next invocation
 * starts from that value.
 */
package ai.moises.ui.common.chord

import ai.moises.scalaui.compose.theme.ScalaThemeProvider

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
internal class BeatsPreviewComposable(private val changed: Int) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Bit 0 is forced on before c_2.b0, so a changed value of 0 becomes 1.
      val updatedChanged = c_2.b0(changed or 1)
      val composerImpl = composer as ComposerImpl
      composerImpl.W(1600516541)
      // Nothing changed and the composer may skip: reuse the previous output.
      if (updatedChanged == 0 && composerImpl.A()) {
         composerImpl.O()
      } else {
         ScalaThemeProvider.Theme(false, ChordItemSingletons.beatsPreview, composerImpl, 48, 1)
      }
      val scope = composerImpl.t()
      // When t() returns null, no replacement instance is stored.
      if (scope != null) {
         scope.d = BeatsPreviewComposable(updatedChanged)
      }
   }
}
