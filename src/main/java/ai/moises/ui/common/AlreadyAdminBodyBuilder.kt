/*
 * Fills a dialog body with two views, in order: a secondary text view showing the given title,
 * then a text view with fixed description text.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder
import android.text.Spannable

internal class AlreadyAdminBodyBuilder(private val title: Spannable) :
    (ScalaUIDialogBodyBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogBodyBuilder) {
        builder.addSecondaryTextView(AlreadyAdminTitleSetter(title))
        builder.addTextView(AlreadyAdminDescriptionSetter)
    }
}
