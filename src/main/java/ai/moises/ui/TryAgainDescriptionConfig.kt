/*
 * Writes a non-null error description into the body's progress view. TryAgainBodyConfig creates
 * this only when a description exists.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

class TryAgainDescriptionConfig(
    private val description: String
) : Function1<DialogBodyProgressView, Unit> {

    override fun invoke(p1: DialogBodyProgressView) {
        with(p1) {
            setText(this@TryAgainDescriptionConfig.description)
        }
    }

}
