package ai.moises.ui.common.chord

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

// Restarts BeatCell with the arguments it was first composed with.
internal class BeatCellComposable(
   private val chord: Function2<j_2, Int, Unit>,
   private val isSelected: Boolean,
   private val modifier: q_2?,
   private val hasMarker: Boolean,
   private val selectedTextColor: Long,
   private val unselectedTextColor: Long,
   private val changed: Int,
   private val default: Int,
) : Function2<j_2, Int, Unit> {

   override fun invoke(composer: j_2, flags: Int) {
      // The saved changed flags get bit 0 set before c_2.b0, while this call's own flags are
      // ignored and default is passed through unchanged.
      ChordItems.BeatCell(chord, isSelected, modifier, hasMarker, selectedTextColor, unselectedTextColor, composer, c_2.b0(changed or 1), default)
   }
}
