/*
 * Lists the kinds of media an export can produce, pairing each with a string value and a string
 * resource for its export dialog title.
 */
package ai.moises.engine.exportengine.exportaction

import ai.moises.R
import androidx.annotation.StringRes

enum class ExportMediaType(
    val value: String,
    @StringRes val title: Int
) {
    Mixed("mixed", R.string.songEditorExportDialogMixedMediaTypeTitle),
    Separated("separated", R.string.songEditorExportDialogSeparatedMediaTypeTitle),
    Edited("edited", R.string.songEditorExportDialogEditedMediaTypeTitle),
    Original("original", R.string.songEditorExportDialogOriginalMediaTypeTitle),
    OriginalRecording("originalRecording", R.string.songEditorExportDialogOriginalRecordingMediaTypeTitle)
}
