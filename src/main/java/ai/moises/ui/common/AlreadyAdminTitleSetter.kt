/*
 * Gives the body's title view its id and shows the spannable title, fixed at construction, as its
 * text.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView
import android.text.Spannable

internal class AlreadyAdminTitleSetter(private val title: Spannable) :
    (DialogBodyTextView) -> Unit {
    override fun invoke(titleView: DialogBodyTextView) {
        titleView.id = ai.moises.R.id.already_admin_body_title_text
        titleView.text = title
    }
}
