/*
 * Holds the arguments of one ScalaAvatarListItem call and replays that call unchanged whenever the
 * composer invokes it as a restart block.
 */
package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.AvatarStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes ScalaAvatarListItem with its captured arguments.
internal class ScalaAvatarListItemLambda2(
    private val index: Int,
    private val modifier: Modifier,
    private val imageUrl: String?,
    private val name: String?,
    private val avatarStyle: AvatarStyle?,
    private val clipXOffset: Float,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The force argument goes unused; changed gains bit 1 and passes through updateChangedFlags,
     * while defaultFlags is forwarded exactly as captured.
     */
    override fun invoke(composer: Composer, force: Int) {
        // name, imageUrl and avatarStyle may be null and are passed as held, so any fallback for
        // them is left to ScalaAvatarListItem.
        ScalaAvatarListItem(
            index = index,
            modifier = modifier,
            imageUrl = imageUrl,
            name = name,
            avatarStyle = avatarStyle,
            clipXOffset = clipXOffset,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
