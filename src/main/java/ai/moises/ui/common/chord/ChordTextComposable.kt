package ai.moises.ui.common.chord

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
/**
 * Adapts a text slot to the two-argument lambda shape.
 */
internal class ChordTextComposable(private val text: Function2<Composer, Int, Unit>) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as ComposerImpl
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      // The slot always gets 0 as its flags, whatever flags arrived here.
      text.invoke(composer, 0)
   }
}
