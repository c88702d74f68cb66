package ai.moises.ui.common.leaveconfirmationdialog

import ai.moises.R
import ai.moises.scalaui.component.button.ScalaUIButton
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the leave-group state to the confirmation dialog: the leave button shows loading while
 * the request runs, and the dialog closes once the user has left the group.
 */
internal class UiStateCollector(
    private val dialog: LeaveConfirmationScalaUIDialog,
) : FlowCollector<LeaveConfirmationState> {

    override suspend fun emit(value: LeaveConfirmationState) {
        (dialog.view?.findViewById<android.view.View>(R.id.dialogFooterDismiss) as? ScalaUIButton)
            ?.setIsLoading(value.isLoading)
        if (value.hasLeft) {
            dialog.dismiss()
        }
    }
}
