/*
 * Inflates the dialog body layout, fills its title and subtitle text views from the presentation,
 * then adds the inflated root and a description text view to the body builder. The title is looked
 * up first, then the subtitle. The first lookup that returns null ends the method with an
 * exception naming that view's resource.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import viewutil.ViewLookup

class BodyConfigurer(
    private val context: Context,
    private val presentation: FeatureReleasePresentation
) : (ScalaUIDialogBodyBuilder) -> Unit {

    override fun invoke(body: ScalaUIDialogBodyBuilder) {
        // Inflated with no parent and not attached, so the view belongs to nothing until addToBody
        // receives it.
        val root = LayoutInflater.from(context).inflate(2131558711, null, false)
        // Id reported when a required child view is missing from the inflated layout
        var missingId = 2131362312
        val descriptionTitleView = ViewLookup.findChildView(2131362312, root) as ScalaUITextView?
        if (descriptionTitleView != null) {
            // Advanced before the subtitle lookup so a failure there reports the subtitle's ID
            // rather than the title's.
            missingId = 2131362313
            val subtitleView = ViewLookup.findChildView(2131362313, root) as ScalaUITextView?
            if (subtitleView != null) {
                // Throws ClassCastException if the layout's root view is not a LinearLayoutCompat.
                val bodyLayout = root as LinearLayoutCompat
                subtitleView.text = presentation.subtitle
                descriptionTitleView.text = presentation.title

                body.apply {
                    addToBody(bodyLayout)
                    addTextView(DescriptionConfigurer(presentation))
                }
                return
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
