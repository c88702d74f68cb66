/*
 * Sets up the dialog header. The close button is always configured, but the image view is added
 * only when the presentation's imageUrl passes URLUtil.isValidUrl.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder
import android.webkit.URLUtil

class HeaderConfigurer(
    private val presentation: FeatureReleasePresentation,
    private val onClickAction: (() -> Unit),
    private val dialogBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogHeaderBuilder) -> Unit {
    override fun invoke(header: ScalaUIDialogHeaderBuilder) {
        header.applyToCloseButton(CloseButtonConfigurer(onClickAction, dialogBuilder))

        val imageUrl = presentation.imageUrl
        if (URLUtil.isValidUrl(imageUrl)) {
            // isValidUrl returns false for null or empty input, so the non-null assertion is
            // reached only with a non-empty string.
            header.addHeaderTextView(IconConfigurer(imageUrl!!))
        }
    }
}
