package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2
import androidx.compose.ui.text.L_2

// Restarts Chord with the arguments it was first composed with.
internal class ChordComposable(
   private val text: Function2<j_2, Int, Unit>,
   private val isSelected: Boolean,
   private val modifier: q_2?,
   private val textStyle: L_2?,
   private val selectedTextColor: Long,
   private val unselectedTextColor: Long,
   private val selectedBackgroundColor: Long,
   private val unSelectedBackgroundColor: Long,
   private val changed: Int,
   private val default: Int,
) : Function2<j_2, Int, Unit> {

   override fun invoke(composer: j_2, flags: Int) {
      // Bit 0 is forced on the saved changed flags before c_2.b0. This call's flags are ignored,
      // and default is passed through so defaulted parameters stay defaulted.
      ChordItems.Chord(text, isSelected, modifier, textStyle, selectedTextColor, unselectedTextColor, selectedBackgroundColor, unSelectedBackgroundColor, composer, c_2.b0(changed or 1), default)
   }
}
