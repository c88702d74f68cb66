/*
 * Styles and labels the positive footer button. Only when a positive action exists does it attach
 * a click listener built from the button, the shared dialog holder, the action and the positive
 * marker.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import androidx.core.widget.TextViewCompat
import kotlin.jvm.internal.Ref

class TryAgainPositiveButtonConfig(
    private val positiveAction: ((ScalaUIDialogFragment) -> (Unit))?,
    private val dialog: Ref.ObjectRef<ScalaUIDialogFragment?>
) : Function1<DialogFooterButton, Unit> {

    override fun invoke(p1: DialogFooterButton) {
        with(p1) {
            TextViewCompat.setTextAppearance(p1, R.style.FooterButtonSecondaryConfig)
            setText(R.string.DIALOG_BUTTON_PRIMARY)
            // With a null action no listener is set here, so the button still shows its text but
            // gets no click handling from this class.
            positiveAction?.let {
                setOnClickListener(
                    // 0 marks the positive button
                    ButtonClickListener(
                        p1,
                        dialog,
                        it,
                        0
                    )
                )
            }
        }
    }

}
