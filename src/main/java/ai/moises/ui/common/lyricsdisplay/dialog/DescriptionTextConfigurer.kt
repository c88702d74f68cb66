/*
 * Sets up the dialog body's description view with a fixed view id and the edit-on-web description
 * text from string resources.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

internal object DescriptionTextConfigurer : (DialogBodyProgressView) -> Unit {
    override fun invoke(description: DialogBodyProgressView) {
        with(description) {
            id = R.id.dialogLyricsLimitReachedDescription
            setText(R.string.lyrics_edit_on_web_description)
        }
    }
}
