/*
 * Holds every argument of one ChordItems.LargeGridBeatCell call, including both text and both
 * background colors, and replays it on the composer it receives.
 */
package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
// Restarts LargeGridBeatCell with the arguments it was first composed with.
internal class LargeGridBeatCellComposable(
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
      // Only the stored masks matter and flags is ignored. Changed is ORed with 1 before c_2.b0,
      // so 4 becomes 5, and default passes unchanged.
      ChordItems.LargeGridBeatCell(chord, isSelected, modifier, hasMarker, selectedTextColor, unselectedTextColor, selectedBackgroundColor, unSelectedBackgroundColor, composer, c_2.b0(changed or 1), default)
   }
}
