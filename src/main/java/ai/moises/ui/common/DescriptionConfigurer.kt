/*
 * Sets the learn-more description string on the body view that BodyConfigurer passes in through
 * its addTextView call.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

internal object DescriptionConfigurer : (DialogBodyProgressView) -> Unit {
    override fun invoke(progress: DialogBodyProgressView) {
        progress.apply { setText(R.string.moisesai_plans_learn_more_description) }
    }
}
