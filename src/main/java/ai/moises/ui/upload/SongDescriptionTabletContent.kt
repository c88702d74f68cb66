/*
 * Wrapper that calls SongDescription again with the captured name, error flag, status, modifier
 * and flags.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

internal class SongDescriptionTabletContent(
    private val songName: String?,
    private val isErrorState: Boolean,
    private val taskStatus: String?,
    private val modifier: q_2,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * changedFlags is ignored; the stored changed value has its lowest bit set before c_2.b0, so
     * changed 2 becomes 3.
     */
    override fun invoke(composer: j_2?, changedFlags: Int) {
        SongDescription(
            songName = songName,
            isErrorState = isErrorState,
            taskStatus = taskStatus,
            modifier = modifier,
            composer = composer,
            changed = c_2.b0(changed or 0b1),
            defaultFlags = defaultFlags
        )
    }
}
