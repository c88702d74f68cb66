/*
 * Composes UploadProgressCellPhone with fixed sample data: a long repeated title, the progress
 * text Uploading (41%), neither canceling nor canceled, and null info-modal and change-upload
 * handlers. The object holds no state, so every invocation draws the same cell.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal object UploadProgressCellPhoneLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the arguments are unchanged and the composer allows skipping
        if (changed and 0x0000000B != 0x00000002 || !(composer as ComposerImpl).skipping) {
            UploadProgressCellPhone(
                title = "Song Name Test Song Name Test Song Name Test",
                isCanceling = false,
                isCanceled = false,
                progressText = "Uploading (41%)",
                showInfoModal = null,
                onChangeUploadClick = null,
                composer, 3510, 48)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
