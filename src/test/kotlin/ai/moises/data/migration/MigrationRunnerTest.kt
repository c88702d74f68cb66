package ai.moises.data.migration

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.splashscreen.SplashScreen
import ai.moises.ui.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The local migrations that the launcher's splash screen runs as the app starts. */
@RunWith(RobolectricTestRunner::class)
class MigrationRunnerTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `after an update the launcher's start marks the campaign banner unseen`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime += 60_000
        val store = UserSharedPreferencesImpl.instance!!
        store.sharedPreferences.edit().putBoolean("USER_CAMPAIGN", true).commit()

        // The splash screen cancels each draw while it stays: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        launch(SplashScreen::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))

        waitFor("the campaign banner marked unseen") { !store.sharedPreferences.getBoolean("USER_CAMPAIGN", true) }
    }
}
