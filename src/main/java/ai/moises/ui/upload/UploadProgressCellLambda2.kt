/*
 * Re-runs UploadProgressCell with the arguments captured at construction, using whatever composer
 * it receives.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class UploadProgressCellLambda2(
    private val windowWidthSize: Int,
    private val uiState: UploadProgressUiState,
    private val modifier: Modifier,
    private val onCancelClick: () -> Unit,
    private val changed: Int,
    private val defaultBits: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; only the stored changed value, with its lowest bit set,
        // is passed on.
        UploadProgressCell(windowWidthSize, uiState, modifier, onCancelClick, composer,
            androidx.compose.runtime.c_2.b0(changed or 0x00000001), defaultBits)
    }
}
