package ai.moises.ui.common.chord

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

/**
 * Adapts a text slot to the two-argument lambda shape.
 */
internal class ChordTextComposable(private val text: Function2<j_2, Int, Unit>) : Function2<j_2, Int, Unit> {

   override fun invoke(composer: j_2, flags: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as n_2
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      // The slot always gets 0 as its flags, whatever flags arrived here.
      text.invoke(composer, 0)
   }
}
