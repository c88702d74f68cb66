/*
 * Wraps an UploadProgressCellPhone call as a two-argument function that replays every stored
 * argument, including the cancel callback, and ignores the flags it is given.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

class UploadProgressCellPhoneContent(
    private val songName: String,
    private val isErrorState: Boolean,
    private val isRecordSong: Boolean,
    private val taskStatus: String,
    private val modifier: q_2,
    private val onCancelClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<j_2?, Int?, Unit> {
    public override fun invoke(composer: j_2?, flags: Int?) {
        UploadProgressCellPhone(
            songName,
            isErrorState,
            isRecordSong,
            taskStatus,
            modifier,
            onCancelClick,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            defaults
        )
    }
}
