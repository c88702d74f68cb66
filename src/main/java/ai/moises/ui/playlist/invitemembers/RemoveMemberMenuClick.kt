/*
 * Menu click that first closes the dropdown by setting the shared expanded state to false and then
 * runs the remove callback.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class RemoveMemberMenuClick(
    private val removeMemberOnClick: () -> Unit,
    private val isDropDownExpanded: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isDropDownExpanded.value = false
        removeMemberOnClick()
    }
}
