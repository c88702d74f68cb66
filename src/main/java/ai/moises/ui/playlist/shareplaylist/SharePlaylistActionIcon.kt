/*
 * Draws the icon resource at a size supplied on each call. It folds the size's change state into
 * the flags and may skip; otherwise it passes r1_2.a a painter loaded for icon and a modifier
 * built from size.
 */
package ai.moises.ui.playlist.shareplaylist

import a.ResourcePainters
import androidx.compose.foundation.layout.B0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.facebook.appevents.cloudbridge.d_2

internal class SharePlaylistActionIcon(
    private val icon: Int
) : Function3<Dp, Composer, Int, Unit> {
    override operator fun invoke(
        size: Dp,
        composer: Composer,
        changed: Int
    ) {
        // Marks the size as changed or unchanged when the caller did not already know it
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(size.value)) 4 else 2)
        }
        // With changed = 0, dirty is 2 or 4, and masking with 0x5b gives 2 or 0, never 18, so such
        // a call always draws.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = B0_2.o(Modifier, size.value)
        r1_2.a(
            ResourcePainters.loadPainter(icon, composer, 0),
            d_2.F(composer, 2132017203),
            modifier,
            0L,
            composer,
            8,
            8
        )
    }
}
