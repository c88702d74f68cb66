package ai.moises.ui.home

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.testing.PlayReview
import ai.moises.testing.PlayStore
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.premiumRestoredOnHome
import ai.moises.ui.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * For a subscriber: the store's in-app review that home asks for, against the device's Play Store review stand-in
 * ([PlayReview]). In a class (a process) of its own: the stand-in makes a sandbox of its own, and the mixer's native
 * library loads into one sandbox of a process only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayReview::class, PlayStore::class])
class StoreReviewTest {
    @Before
    fun device() = PlayStore.useStoreService()

    @After
    fun close() = closeActivities()

    @Test
    fun `a subscriber past the uploads the store's review waits for is asked to review the app in the store on home`() {
        val uid = signIn()
        storeSignedInUser(uid)
        premiumRestoredOnHome(uid)
        closeActivities()
        UserSharedPreferencesImpl.instance!!.sharedPreferences.edit().putInt("premium_uploads_count", 15).commit()

        launch(MainActivity::class.java).also { networkUp() }
        // The store's review launched, and the count starts again.
        waitFor("the store's review") { UserSharedPreferencesImpl.instance!!.sharedPreferences.getInt("premium_uploads_count", -1) == 0 }
    }
}
