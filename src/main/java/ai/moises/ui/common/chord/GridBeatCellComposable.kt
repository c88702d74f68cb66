/*
 * Holds every argument of one ChordItems.GridBeatCell call, among them the marker flag and four
 * colors, and replays that call on the composer it receives.
 */
package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
// Restarts GridBeatCell with the arguments it was first composed with.
internal class GridBeatCellComposable(
   private val chord: Function2<Composer, Int, Unit>,
   private val isSelected: Boolean,
   private val modifier: Modifier?,
   private val hasMarker: Boolean,
   private val selectedTextColor: Long,
   private val unselectedTextColor: Long,
   private val selectedBackgroundColor: Long,
   private val unSelectedBackgroundColor: Long,
   private val changed: Int,
   private val default: Int,
) : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      // Flags is ignored. The stored changed value gets bit 0 set before c_2.b0, so 2 becomes 3,
      // and default is passed as is.
      ChordItems.GridBeatCell(chord, isSelected, modifier, hasMarker, selectedTextColor, unselectedTextColor, selectedBackgroundColor, unSelectedBackgroundColor, composer, c_2.b0(changed or 1), default)
   }
}
