package ai.moises.ui.usersign

import ai.moises.ui.mainnavigationhost.MainNavigationHostFragment
import ai.moises.ui.socialmediasign.SocialMediaSignFragment
import ai.moises.ui.startMain
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.R
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.home.HomeFragment
import ai.moises.ui.profile.ProfileFragment
import android.app.Activity
import android.view.View
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B1: the sign-in host screen; its navigation graph starts on the social-network sign screen. B4: a guest asked to sign in. */
@RunWith(RobolectricTestRunner::class)
class UserSignTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `the sign screen opens the social sign-in first`() {
        val main = startMain()
        main.openUserSignScreen()
        waitFor("the social sign-in inside the sign screen") {
            val host = main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() is SocialMediaSignFragment
        }
    }

    @Test
    fun `the Google button signs the user in and lands on Home`() {
        val main = startMain()
        main.openUserSignScreen()
        lateinit var social: SocialMediaSignFragment
        waitFor("the social sign-in") {
            val host = main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            (host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? SocialMediaSignFragment)
                ?.takeIf { it.isResumed }?.also { social = it } != null
        }
        social.viewBinding.googleLogin.performClick()
        var picker: Intent? = null
        waitFor("Google's account picker") { shadowOf(main).nextStartedActivityForResult?.intent?.also { picker = it } != null }
        // Play services' picker answers with the account the user picked.
        val account = GoogleSignInAccount.zab(
            """{"id":"1","tokenId":"google-id-token","email":"picked@example.com","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",""" +
                """"obfuscatedIdentifier":"1","grantedScopes":["email"]}"""
        )
        shadowOf(main).receiveResult(
            picker, Activity.RESULT_OK,
            Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account)
        )
        waitFor("Home") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") is MainNavigationHostFragment }
        assertEquals("google.com", FirebaseAuth.getInstance().currentUser!!.providerId)
    }

    @Test
    fun `a guest's profile tab asks to sign in, and signing in there leads home`() {
        // A guest: an anonymous user made by the app's auth manager, past the welcome.
        FirebaseAuth.getInstance().signOut()
        val component = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory
        runBlocking {
            (component.authManager.get() as AuthManagerImpl).createAnonymousUser()
            UserSharedPreferencesImpl.instance!!.setNeedToShowOnboarding(false)
        }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        val main = startMain()
        val tabs = { main.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty() }
        waitFor("the guest's home tab") { tabs().any { it is HomeFragment && it.isResumed } && main.findViewById<View>(R.id.tab_profile) != null }
        main.findViewById<View>(R.id.tab_profile)!!.performClick()
        lateinit var dialog: UserSignDialogFragment
        waitFor("the sign-in dialog") {
            (main.findTabNavigationFragment()?.childFragmentManager?.findFragmentByTag("UserSignDialogFragment") as? UserSignDialogFragment)
                ?.takeIf { it.isResumed }?.also { dialog = it } != null
        }
        assertFalse("the profile tab stays closed to a guest", tabs().any { it is ProfileFragment && it.isResumed })
        lateinit var social: SocialMediaSignFragment
        waitFor("the social sign-in in the dialog") {
            (dialog.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? SocialMediaSignFragment)
                ?.takeIf { it.isResumed }?.also { social = it } != null
        }
        social.viewBinding.googleLogin.performClick()
        var picker: Intent? = null
        waitFor("Google's account picker") { shadowOf(main).nextStartedActivityForResult?.intent?.also { picker = it } != null }
        val account = GoogleSignInAccount.zab(
            """{"id":"2","tokenId":"google-id-token","email":"guest@example.com","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",""" +
                """"obfuscatedIdentifier":"2","grantedScopes":["email"]}"""
        )
        shadowOf(main).receiveResult(
            picker, Activity.RESULT_OK,
            Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account)
        )
        waitFor("signed in, on the home tab") {
            FirebaseAuth.getInstance().currentUser?.isAnonymous == false && tabs().any { it is HomeFragment && it.isResumed }
        }
    }
}
