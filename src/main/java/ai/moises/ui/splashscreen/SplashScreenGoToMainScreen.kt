/*
 * Starts MainActivity with the given activity's intent extras and data URI, then finishes that
 * activity so it leaves the back stack.
 */
package ai.moises.ui.splashscreen

import ai.moises.ui.MainActivity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal object SplashScreenGoToMainScreen : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        val activityIntent = Intent(activity.baseContext, MainActivity::class.java)
        activityIntent.putExtras(activity.intent)
        // putExtras copies only the extras, so the data URI is set separately.
        activityIntent.data = activity.intent.data
        activity.startActivity(activityIntent)
        activity.finish()
    }
}
