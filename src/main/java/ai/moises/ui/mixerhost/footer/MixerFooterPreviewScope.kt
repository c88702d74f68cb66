/*
 * Lambda that calls ScalaTheme with MixerLocalDataSource.downstream, unless the adjusted
 * changedFlags is 0 and A() is true, in which case only O() runs. Either way, a new
 * MixerFooterPreviewScope is attached to the object from t() when t() returns non-null.
 */
package ai.moises.ui.mixerhost.footer

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class MixerFooterPreviewScope(
    val changedFlags: Int
) : Function2<j_2, Int, Unit> {
    override fun invoke(p1: j_2, p2: Int) {
        // The or 1 sets bit 0 before c_2.b0. The next scope is built from this adjusted value, not
        // from the stored field.
        val changedFlags = androidx.compose.runtime.c_2.b0(this.changedFlags or 1)
        ButtonSizeDp
        val n = p1 as n_2
        n.W(-904242336)
        val i = 1
        if (changedFlags == 0 && n.A()) {
            n.O()
        } else {
            ScalaTheme(false, MixerLocalDataSource.downstream, n, 48, i)
        }
        val updateScope = n.t()
        if (updateScope != null) {
            updateScope.d = MixerFooterPreviewScope(changedFlags)
        }
    }
}
