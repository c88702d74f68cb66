/*
 * Draws the single text "C" through TextKt.b unless the flags check and A() send it down the O()
 * path. It is shared through one INSTANCE.
 */
package ai.moises.ui.common.chord

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
// Preview chord text "C".
internal class ChordItemLambda1 : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Only a mask whose bits 0, 1 and 3 read as 2 reaches the A() check. For example, flags 6
      // passes (6 and 0xb is 2), while flags 3 does not.
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as ComposerImpl
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      TextKt.b("C", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
   }

   companion object {
      @JvmField
      val INSTANCE = ChordItemLambda1()
   }
}
