/*
 * Click handler that opens a dropdown by setting the shared expanded state to true.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ShowDropdownClick(
    private val isDropDownExpanded: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isDropDownExpanded.value = true
    }
}
