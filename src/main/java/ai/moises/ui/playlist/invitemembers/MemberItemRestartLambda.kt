/*
 * Holds the arguments of one MemberItem call so Compose can call it again when its scope is
 * invalidated. Invoke reads each captured value and passes it to MemberItem with the composer it
 * receives.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts MemberItem with the captured arguments.
internal class MemberItemRestartLambda(
    private val avatar: @Composable() () -> Unit,
    private val name: @Composable() () -> Unit,
    private val action: @Composable() () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val avatar = avatar
        val name = name
        val action = action
        val modifier = modifier
        // The flags argument is not read; the stored changed flags gain bit 0, while the default
        // flags pass through as stored.
        val changed = updateChangedFlags(changedFlags or 0b0001)
        val defaultFlags = defaultFlags
        // MemberItem takes the flags and composer before the modifier and the three composable
        // slots.
        MemberItem(changed, defaultFlags, composer, modifier, avatar, name, action)
    }
}
