/*
 * Lays out a row holding two BeatCells of the same 56 by 48 size: the first is selected with a
 * marker, the second unselected without one. The row node is built in a fixed order. First the
 * key, locals and composed modifier are read. Then Y() opens the node, the policy, locals, key and
 * modifier are written through c_2.X, the cells are emitted and r(true) closes it.
 */
package ai.moises.ui.common.chord

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.node.ComposeUiNode
// Preview row with a selected and an unselected beat cell.
internal class ChordItemLambda3 : Function2<Composer, Int, Unit> {

   override fun invoke(composer: Composer, flags: Int) {
      if ((flags and 0xb) == 2) {
         val composerImpl = composer as ComposerImpl
         if (composerImpl.A()) {
            composerImpl.O()
            return
         }
      }
      // The same base modifier feeds the row and each cell's SizeKt.p call.
      val modifier = androidx.compose.ui.Modifier.Companion.a
      val rowPolicy = RowKt.b(Arrangement.a, androidx.compose.ui.b_2.s, composer, 0)
      val composerImpl = composer as ComposerImpl
      val compositeKey = composerImpl.P_3
      val locals = composerImpl.m()
      val rowModifier = androidx.compose.ui.ComposedModifierKt.d(composer, modifier)
      val factory = ComposeUiNode.Companion.b
      val applier = composerImpl.a
      composerImpl.Y()
      if (composerImpl.O) {
         composerImpl.l(factory)
      } else {
         composerImpl.h0()
      }
      c_2.X(composer, rowPolicy, ComposeUiNode.Companion.g)
      c_2.X(composer, locals, ComposeUiNode.Companion.f)
      val setKeyHash = ComposeUiNode.Companion.j
      // The key hash is written only when O is true or K() no longer matches the key read before
      // Y(). With an unchanged key and O false, a_2.z is skipped.
      if (composerImpl.O || composerImpl.K() != compositeKey) {
         androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKey, composerImpl, compositeKey, setKeyHash)
      }
      c_2.X(composer, rowModifier, ComposeUiNode.Companion.d)
      val selectedChord = ChordItemSingletons.previewSelectedChord
      val width = 56f
      val height = 48f
      ChordItems.BeatCell(selectedChord, true, SizeKt.p(modifier, width, height), true, 0L, 0L, composer, 3510, 48)
      ChordItems.BeatCell(ChordItemSingletons.previewUnselectedChord, false, SizeKt.p(modifier, width, height), false, 0L, 0L, composer, 438, 56)
      // Comes after both cells, so they are emitted inside the row.
      composerImpl.r(true)
   }

   companion object {
      @JvmField
      val INSTANCE = ChordItemLambda3()
   }
}
