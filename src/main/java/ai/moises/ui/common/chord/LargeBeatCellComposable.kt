/*
 * Holds every argument of one ChordItems.LargeBeatCell call and replays it on whichever composer
 * it is handed.
 */
package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
// Restarts LargeBeatCell with the arguments it was first composed with.
internal class LargeBeatCellComposable(
   private val chord: Function2<Composer, Int, Unit>,
   private val isSelected: Boolean,
   private val modifier: Modifier?,
   private val hasMarker: Boolean,
   private val selectedTextColor: Long,
   private val unselectedTextColor: Long,
   private val changed: Int,
   private val default: Int,
) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // The incoming flags are unused. Changed is ORed with 1 before c_2.b0, so 8 becomes 9, and
      // default goes through unchanged.
      ChordItems.LargeBeatCell(chord, isSelected, modifier, hasMarker, selectedTextColor, unselectedTextColor, composer, c_2.b0(changed or 1), default)
   }
}
