/*
 * Shows a message that is already text as a snackbar in the given container, which may be null.
 */
package ai.moises.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

internal class ShowErrorMessageAction(
    private val activity: MainActivity,
    private val message: String,
    private val container: View?
): Function1<AppCompatActivity, Unit> {
    override fun invoke(safeHandler: AppCompatActivity) {
        activity.showSnackBar(container, message)
    }
}
