/*
 * Looks up the string resource on the receiver activity, then shows the text as a snackbar in the
 * given container, which may be null.
 */
package ai.moises.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

internal class ShowErrorStringAction(
    private val activity: MainActivity,
    private val stringRes: Int,
    private val container: View?
) : Function1<AppCompatActivity, Unit> {
    override fun invoke(receiver: AppCompatActivity) {
        val message: String = receiver.getString(stringRes)
          activity.showSnackBar(container, message)
    }
}
