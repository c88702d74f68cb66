/*
 * Draws the single text "D" through TextKt.b unless the flags check and A() send it down the O()
 * path. It is shared through one INSTANCE.
 */
package ai.moises.ui.common.chord

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
// Preview chord text "D".
internal class ChordItemLambda2 : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Only a mask whose bits 0, 1 and 3 read as 2 reaches the A() check. For example, flags 2
      // passes, while flags 3 gives 3 and always draws.
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as ComposerImpl
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      TextKt.b("D", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
   }

   companion object {
      @JvmField
      val INSTANCE = ChordItemLambda2()
   }
}
