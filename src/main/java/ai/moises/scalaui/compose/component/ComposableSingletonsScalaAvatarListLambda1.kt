/*
 * Provides a single shared content block for an avatar list that emits three identical list items,
 * each told its own position.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.y0
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Avatar list content: three items named "AAA"; default mask 54 leaves modifier, imageUrl, avatarStyle and clipXOffset at their defaults.
@Suppress("UNUSED_PARAMETER")
internal object ComposableSingletonsScalaAvatarListLambda1 : Lambda<Unit>(3), Function3<y0, Composer, Int, Unit> {
    override fun invoke(scope: y0, composer: Composer, changed: Int) {
        // Work runs unless the masked flags equal 16 and the composer reports it may skip; only in
        // that case does the group end early.
        if ((changed and 81) != 16 || !composer.skipping) {
            // index runs 0, 1, 2, so each item gets a distinct position while every other argument
            // stays the same.
            repeat(3) { index ->
                ScalaAvatarListItem(
                    index = index,
                    modifier = null,
                    imageUrl = null,
                    name = "AAA",
                    avatarStyle = null,
                    clipXOffset = 0f,
                    composer,
                    3072,
                    54,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
