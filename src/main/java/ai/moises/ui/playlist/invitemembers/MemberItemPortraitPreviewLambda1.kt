/*
 * Preview body that renders the shared preview content inside ScalaTheme, then, once the restart
 * group closes, registers a new instance carrying the current flags so Compose can re-run the
 * preview on recomposition.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.updateChangedFlags

internal class MemberItemPortraitPreviewLambda1(private val changedFlags: Int, ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
      // Bit 0 is set on the stored flags before they are used, so the incoming flags argument is
      // never read.
      val changed = updateChangedFlags(changedFlags or 0b0001)
      composer.startRestartGroup(1221818305)
      // The body runs when any flag is set or the composer cannot skip; otherwise the group's
      // contents are skipped.
      if (changed != 0 || !composer.skipping) {
        ScalaTheme(false, ComposableSingletons.previewContent, composer, 0b0011_0000, 0b0001)
      } else {
        composer.skipToGroupEnd()
      }

      // Re-register this preview for recomposition.
      val it : ScopeUpdateScope? = composer.endRestartGroup()
      if (it == null) {
        return
      }

      it.updateScope(MemberItemPortraitPreviewLambda1(changed))
    }
  }
