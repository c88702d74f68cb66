/*
 * Holds every argument of one ChordItems.Chord call, including the text style and both text and
 * background colors, and replays that call on the composer it receives.
 */
package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
// Restarts Chord with the arguments it was first composed with.
internal class ChordComposable(
   private val text: Function2<Composer, Int, Unit>,
   private val isSelected: Boolean,
   private val modifier: Modifier?,
   private val textStyle: TextStyle?,
   private val selectedTextColor: Long,
   private val unselectedTextColor: Long,
   private val selectedBackgroundColor: Long,
   private val unSelectedBackgroundColor: Long,
   private val changed: Int,
   private val default: Int,
) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Flags is unused. The stored changed value is ORed with 1 before c_2.b0, so 4 becomes 5,
      // and default passes through untouched.
      ChordItems.Chord(text, isSelected, modifier, textStyle, selectedTextColor, unselectedTextColor, selectedBackgroundColor, unSelectedBackgroundColor, composer, c_2.b0(changed or 1), default)
   }
}
