/*
 * Sets the learn-more title string on the secondary text view that BodyConfigurer adds first.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

internal object TitleConfigurer : (DialogBodyTextView) -> Unit {
    override fun invoke(tv: DialogBodyTextView) {
        tv.apply { setText(R.string.moisesai_plans_learn_more_title) }
    }
}
