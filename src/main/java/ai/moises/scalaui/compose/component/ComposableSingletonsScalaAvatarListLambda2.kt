/*
 * Holds one shared block that draws the avatar list with the primary content from
 * AvatarListComposableSingletons, and skips when the caller allows it.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Shows the avatar list with its default modifier and offset.
internal object ComposableSingletonsScalaAvatarListLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The empty then-branch falls through to the list call below; only the skip branch
        // returns, right after skipToGroupEnd.
        if ((changed and 11) != 2 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
        ScalaAvatarsList(
            modifier = null,
            itemsXOffset = 0f,
            content = AvatarListComposableSingletons.avatarListContentPrimary,
            composer,
            384,
            3,
        )
    }
}
