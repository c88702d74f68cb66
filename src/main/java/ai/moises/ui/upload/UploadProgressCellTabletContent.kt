/*
 * Wrapper that calls UploadProgressCellTablet again with every captured argument, including the
 * nullable cancel callback, so the whole cell can be run again from one object.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

internal class UploadProgressCellTabletContent(
    private val songName: String?,
    private val isRecordSong: Boolean,
    private val isErrorState: Boolean,
    private val taskStatus: String?,
    private val modifier: q_2,
    private val onCancelClick: (() -> Unit)?,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * changedFlags is not read; only the stored changed value, with its lowest bit set and passed
     * through c_2.b0, goes on, e.g. 6 becomes 7 first.
     */
    override fun invoke(composer: j_2?, changedFlags: Int) {
        UploadProgressCellTablet(
            songName = songName,
            isRecordSong = isRecordSong,
            isErrorState = isErrorState,
            taskStatus = taskStatus,
            modifier = modifier,
            onCancelClick = onCancelClick,
            composer = composer,
            changed = c_2.b0(changed or 0b1),
            defaultFlags = defaultFlags
        )
    }
}
