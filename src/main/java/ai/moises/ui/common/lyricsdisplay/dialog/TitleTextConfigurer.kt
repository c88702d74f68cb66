/*
 * Sets up the body's title view with a fixed view id and the edit-on-web title text from string
 * resources.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

internal object TitleTextConfigurer : (DialogBodyTextView) -> Unit {
    override fun invoke(title: DialogBodyTextView) {
        with(title) {
            id = R.id.dialogLyricsLimitReachedTitle
            setText(R.string.lyrics_edit_on_web_title)
        }
    }
}
