/*
 * Holds every argument of one ChordItems.BeatCell call and replays that call on whichever composer
 * it is handed.
 */
package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
// Restarts BeatCell with the arguments it was first composed with.
internal class BeatCellComposable(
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
      // The incoming flags are ignored. The mask passed on is the stored changed value with bit 0
      // set, so changed 6 becomes 7 before c_2.b0.
      ChordItems.BeatCell(chord, isSelected, modifier, hasMarker, selectedTextColor, unselectedTextColor, composer, c_2.b0(changed or 1), default)
   }
}
