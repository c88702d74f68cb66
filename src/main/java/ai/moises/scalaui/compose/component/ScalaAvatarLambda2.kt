/*
 * Captures the arguments of one ScalaAvatar call so that the same call can be replayed when its
 * restart scope recomposes.
 */
package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.AvatarStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes ScalaAvatar with its captured arguments.
internal class ScalaAvatarLambda2(
    private val imageUrl: String?,
    private val name: String,
    private val avatarStyle: AvatarStyle,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; the captured changed value gets bit 1 set and passes through
     * updateChangedFlags before reaching ScalaAvatar, while defaultFlags is forwarded unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        ScalaAvatar(
            imageUrl = imageUrl,
            name = name,
            avatarStyle = avatarStyle,
            modifier = modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
