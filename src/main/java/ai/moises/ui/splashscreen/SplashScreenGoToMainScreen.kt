package ai.moises.ui.splashscreen

import ai.moises.ui.MainActivity
import android.content.Intent

internal object SplashScreenGoToMainScreen : (f2.i_2) -> Unit {
    override fun invoke(activity: f2.i_2) {
        val activityIntent = Intent(activity.baseContext, MainActivity::class.java)
        // putExtras copies only the extras, so the data URI is set separately.
        activityIntent.putExtras(activity.intent)
        activityIntent.data = activity.intent.data
        activity.startActivity(activityIntent)
    }
}
