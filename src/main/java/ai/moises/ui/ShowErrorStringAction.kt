package ai.moises.ui

import android.view.View
import base.AuthResultListener

internal class ShowErrorStringAction(
    private val activity: MainActivity,
    private val stringRes: Int,
    private val container: View?
) : Function1<AuthResultListener, Unit> {
    override fun invoke(receiver: AuthResultListener) {
        // Resolved through the listener's resources, then shown in the activity's snack bar.
        val message: String = receiver.getString(stringRes)
          activity.showSnackBar(container, message)
    }
}
