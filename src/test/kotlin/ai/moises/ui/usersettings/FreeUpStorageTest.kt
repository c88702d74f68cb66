/*
 * Checks that confirming "free up device storage" in the user settings deletes the stem files of
 * the songs. The test signs up, creates two songs with a stem file written under each song's
 * folder, and opens UserSettingsFragment. It clicks the item and waits for the confirmation
 * dialog, then calls the callback the dialog's button would run. Finally it waits until every stem
 * file, and the first song's folder, is gone.
 */
package ai.moises.ui.usersettings

import ai.moises.ui.library.Library
import ai.moises.utils.PermissionHelper
import android.os.Environment
import android.os.SystemClock
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** From the settings: freeing up the device's storage deletes every song's stems. */
@RunWith(RobolectricTestRunner::class)
class FreeUpStorageTest {

    @Test
    fun confirmingFreeUpStorageDeletesEverySongsStems() {
        Library.signUp()
        val ids = listOf(Library.song("first.mp3"), Library.song("second.mp3"))
        val music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        // Each stem is written at <music>/<song id>/op/vocals.m4a, and its folders are created
        // first.
        val stems = ids.map { File(music, "$it/op/vocals.m4a").apply { parentFile!!.mkdirs(); writeText("stem") } }
        val activity = Library.mainActivity()
        activity.replaceFragment(UserSettingsFragment(), "settings", false)
        val settings = Library.awaitValue { (activity.supportFragmentManager.findFragmentByTag("settings") as? UserSettingsFragment)?.takeIf { it.view != null } }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the items' shared debounce
        settings.viewBinding.freeDeviceStorage.performClick()
        Library.awaitValue { settings.childFragmentManager.findFragmentByTag("free_up_device_storage") }
        // What the confirmation's button runs.
        settings.freeUpDeviceStorageCallback()
        // takeIf turns false into null, so awaitValue keeps waiting until no stem exists.
        Library.awaitValue { stems.none { it.exists() }.takeIf { it } }
        // The song's folder itself is removed as well, not only the file inside it.
        assertFalse(File(music, ids[0]).exists())
    }
}
