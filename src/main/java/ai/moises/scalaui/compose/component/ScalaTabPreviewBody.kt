/*
 * Composes a ScalaSelector with value 1, empty up and down callbacks and two painters from
 * a.b_2.E. The down button is disabled and the up button enabled. Afterwards it stores a new
 * instance of itself in the scope returned by t.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.c_2
import androidx.compose.runtime.ScopeUpdateScope
internal class ScalaTabPreviewBody(
    val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The dirty value is `$changed` with its lowest bit set, passed through b0, and it is
        // carried into the next instance.
        val dirty = c_2.b0(`$changed` or 1)
        val composerImpl = composer as ComposerImpl
        composerImpl.W(-761454765)
        // The selector is left out, with O() called instead, only when dirty is 0 and A() returns
        // true.
        if (dirty == 0 && composerImpl.A()) {
            composerImpl.O()
        } else {
            ScalaSelector(
                1,
                {},
                {},
                a.b_2.E(
                    0x7F080205,
                    composerImpl,
                    0,
                ),
                a.b_2.E(
                    0x7F080204,
                    composerImpl,
                    0,
                ),
                null,
                false,
                true,
                composerImpl,
                14193078,
                32,
            )
        }
        // This runs whether or not the selector was composed. When t returns a scope, its d gets a
        // new ScalaTabPreviewBody holding dirty.
        val scope: ScopeUpdateScope? = composerImpl.t()
        if (scope != null) {
            scope.d = ScalaTabPreviewBody(dirty)
        }
    }
}
