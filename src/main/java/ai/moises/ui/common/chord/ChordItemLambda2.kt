package ai.moises.ui.common.chord

import androidx.compose.material3.B3_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

// Preview chord text "D".
internal class ChordItemLambda2 : Function2<j_2, Int, Unit> {

   override fun invoke(composer: j_2, flags: Int) {
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as n_2
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      // This is the same text call as the "C" preview, and only the string differs.
      B3_2.b("D", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
   }

   companion object {
      /**
       * This lambda is stateless, so one shared instance serves every use.
       */
      @JvmField
      val INSTANCE = ChordItemLambda2()
   }
}
