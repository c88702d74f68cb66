/*
 * Renders the single remove-member entry of a dropdown as a composable content lambda over a
 * column scope. When the composer reports nothing changed it skips itself; otherwise it builds a
 * tagged menu item whose click handler is cached in the composer's remembered slots, and that
 * handler collapses the shared expanded state before calling the remove callback.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.component.dropdownmenu.ScalaDropdownMenuItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlin.jvm.internal.Lambda

internal class DropdownMenuContent(
    private val removeMemberOnClick: () -> Unit,
    private val isDropDownExpanded: MutableState<Boolean>,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The test tag lets UI tests locate this menu item.
        val modifier = Modifier.testTag("invite_members_dropdown_remove_member")
        val itemText = InviteMembersScreenComposables.removeMemberItemText
        composer.startReplaceGroup(-2129937731)
        val callbackChanged = composer.changed(removeMemberOnClick)
        // The click handler is remembered and rebuilt only when the callback changes
        var onClick = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written, so the first composition always
        // creates the handler even if the callback is unchanged.
        if (callbackChanged || onClick === Composer.Empty) {
            onClick = RemoveMemberMenuClick(removeMemberOnClick, isDropDownExpanded)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickFunction = onClick as () -> Unit
        // This call pairs with startReplaceGroup above and keeps the composer's group structure
        // balanced around the remembered slot.
        composer.endReplaceGroup()
        ScalaDropdownMenuItem(
            itemText,
            onClickFunction,
            modifier,
            InviteMembersScreenComposables.removeMemberItemIcon,
            null,
            false,
            null,
            false,
            composer,
            3462,
            240
        )
    }
}
