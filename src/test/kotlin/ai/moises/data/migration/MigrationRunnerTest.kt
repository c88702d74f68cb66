package ai.moises.data.migration

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Q6: the local migrations the splash screen's view model runs, as the app's component builds them. */
@RunWith(RobolectricTestRunner::class)
class MigrationRunnerTest {

    @Test
    fun `after an update the campaign banner is marked unseen`() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime += 60_000
        val store = UserSharedPreferencesImpl.instance!!
        store.sharedPreferences.edit().putBoolean("USER_CAMPAIGN", true).commit()
        val component = app.componentManager.generatedComponent() as ComponentFactory
        (component.migrationRunner.get() as MigrationRunner).runMigrations()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.sharedPreferences.getBoolean("USER_CAMPAIGN", true))
    }
}
