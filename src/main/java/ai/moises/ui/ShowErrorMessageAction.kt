package ai.moises.ui

import android.view.View
import base.AuthResultListener

internal class ShowErrorMessageAction(
    private val activity: MainActivity,
    private val message: String,
    private val container: View?
): Function1<AuthResultListener, Unit> {
    /**
     * Shows the given message as a snack bar inside the container view.
     */
    override fun invoke(safeHandler: AuthResultListener) {
        activity.showSnackBar(container, message)
    }
}
