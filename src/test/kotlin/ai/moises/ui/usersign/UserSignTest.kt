/*
 * Drives sign-in from the main activity with Firebase Auth: the Google, Facebook and X buttons on
 * the sign screen, a guest's sign-in dialog from the profile tab, e-mail sign-up in that dialog,
 * upload gating for a guest, and the terms link. Each provider's outside screen is answered in one
 * of two ways. Either the started intent is caught through Robolectric's activity shadow and a
 * result is fed back, or the provider's own activity is run. waitFor conditions on fragment tags
 * and auth state then mark each step. Helpers build a guest's home, open the dialog's social or
 * e-mail screen, and answer Google's picker.
 */
package ai.moises.ui.usersign

import ai.moises.ui.MainActivity
import ai.moises.ui.mainnavigationhost.MainNavigationHostFragment
import ai.moises.ui.socialmediasign.SocialMediaSignFragment
import ai.moises.ui.emailsign.EmailSignFragment
import ai.moises.auth.AccountTestKit
import ai.moises.auth.SignOption
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import android.widget.TextView
import ai.moises.ui.startMain
import ai.moises.ui.clickTag
import ai.moises.ui.fingerTap
import ai.moises.data.model.LinkItem
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.DialogFragment
import ai.moises.ui.library.Library
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.testing.networkUp
import ai.moises.testing.publish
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
import android.net.Uri
import android.os.Looper
import authstate.SignedOut
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GenericIdpActivity
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The sign-in host screen; its navigation graph starts on the social-network sign screen. A guest asked to sign in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts laid out as a device does them (the legacy graphics put a text on one line, its letters unmeasured); one sandbox for the class, which loads the mixer's native library once
class UserSignTest {

    /**
     * Closes the activities a test started, so they do not carry over into the next test.
     */
    @After
    fun close() = closeActivities()

    @Test
    fun `the Google button signs the user in and lands on Home`() {
        val main = startMain()
        main.openUserSignScreen()
        socialSignScreen(main).viewBinding.googleLogin.performClick()
        // The picker answers with id "1"; the Google test from the guest's dialog uses "2".
        answerGooglePicker(main, "1", "picked@example.com")
        waitFor("Home") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") is MainNavigationHostFragment }
        // The provider id of the signed-in user shows which provider's flow completed.
        assertEquals("google.com", FirebaseAuth.getInstance().currentUser!!.providerId)
    }

    /** A guest (an anonymous user made by the app's auth manager, past the welcome) who made the songs [songs], on the home tab. */
    private fun guestHome(vararg songs: String): MainActivity {
        // Signing out first makes createAnonymousUser start from no user; the assertion below
        // confirms the new user is anonymous.
        FirebaseAuth.getInstance().signOut()
        val component = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory
        runBlocking {
            (component.authManager.get() as AuthManagerImpl).createAnonymousUser()
            // Clearing the onboarding flag makes startMain go past the welcome.
            UserSharedPreferencesImpl.instance!!.setNeedToShowOnboarding(false)
        }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        // The songs are made before the activity starts.
        songs.forEach { Library.song(it) }
        val main = startMain()
        networkUp()
        // The profile tab's view must exist as well, because guestSignDialog clicks it next.
        waitFor("the guest's home tab") { main.tabs().any { it is HomeFragment && it.isResumed } && main.findViewById<View>(R.id.tab_profile) != null }
        return main
    }

    /** A guest taps the profile tab; gives the sign-in dialog's social screen. */
    private fun guestSignDialog(): Pair<MainActivity, SocialMediaSignFragment> {
        val main = guestHome()
        main.findViewById<View>(R.id.tab_profile)!!.performClick()
        waitFor("the sign-in dialog") { main.signDialog()?.isResumed == true }
        // The dialog opens in place of the profile: no ProfileFragment tab may be resumed.
        assertFalse("the profile tab stays closed to a guest", main.tabs().any { it is ProfileFragment && it.isResumed })
        lateinit var social: SocialMediaSignFragment
        // The dialog hosts its own navigation: the first fragment of its primary navigation
        // fragment is the screen shown. social is set inside the polling lambda and read only
        // after waitFor returns.
        waitFor("the social sign-in in the dialog") {
            (main.signDialog()!!.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? SocialMediaSignFragment)
                ?.takeIf { it.isResumed }?.also { social = it } != null
        }
        return main to social
    }

    /**
     * An empty list when any step of the chain is null, so callers can use any() freely.
     */
    private fun MainActivity.tabs() = findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty()

    /**
     * Null while the dialog is not added, or when the tag holds another type.
     */
    private fun MainActivity.signDialog() = findTabNavigationFragment()?.childFragmentManager?.findFragmentByTag("UserSignDialogFragment") as? UserSignDialogFragment

    @Test
    fun `a guest's profile tab asks to sign in, and signing in there leads home`() {
        val (main, social) = guestSignDialog()
        social.viewBinding.googleLogin.performClick()
        answerGooglePicker(main, "2", "guest@example.com")
        // Both conditions are needed: the user is no longer anonymous, and the home tab is resumed
        // again.
        waitFor("signed in, on the home tab") {
            FirebaseAuth.getInstance().currentUser?.isAnonymous == false && main.tabs().any { it is HomeFragment && it.isResumed }
        }
    }

    @Test
    fun `a guest past the free uploads who taps "Upload a new song" is asked to sign in`() {
        // The guest already owns the two songs named here, which this test treats as past the free
        // uploads.
        val main = guestHome("one.wav", "two.wav")
        main.findViewById<View>(R.id.primary_button_04a2)!!.performClick()
        // Here the dialog is looked up in the activity's own fragment manager, not the tab
        // navigation's as in signDialog.
        waitFor("the sign-in dialog") { main.supportFragmentManager.findFragmentByTag("UserSignDialogFragment")?.isResumed == true }
    }

    @Test
    fun `a user whose uploads are under maintenance who taps "Upload a new song" is told that uploads are busy`() {
        val main = guestHome()
        // A flags document with uploadsTemporarilyUnavailableOnMobile set is published for this
        // user's uid.
        publish("flags", JSONObject().put("flags", JSONObject().put("uploadsTemporarilyUnavailableOnMobile", true)), FirebaseAuth.getInstance().currentUser!!.uid)
        // Refreshing the user with true loads the new flag before the tap.
        runBlocking { (AccountTestKit.component.userRepositoryProvider.get() as UserRepositoryImpl).refreshUser(true) }
        main.findViewById<View>(R.id.primary_button_04a2)!!.performClick()
        val dialog = { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.UploadUnavailableDialog") as DialogFragment? }
        waitFor("the uploads-busy dialog") { dialog()?.isResumed == true }
        // The dialog draws in its own window, so the button is searched in that window's decor
        // view by its text. single() fails if no view, or more than one, shows that text.
        val notNow = ArrayList<View>().also { dialog()!!.dialog!!.window!!.decorView.findViewsWithText(it, main.getString(R.string.dialog_not_now_button), View.FIND_VIEWS_WITH_TEXT) }
        // A finger tap instead of performClick sends the touch through the view's normal touch
        // handling.
        fingerTap(notNow.single())
        waitFor("the dialog closed") { dialog() == null }
    }

    @Test
    fun `a tap on the sign screen's "Terms of Use" opens the terms page`() {
        val main = startMain()
        // Skipping the onboarding leads to the sign screen.
        clickTag(main.window.decorView, "onboarding_skip")
        val terms = socialSignScreen(main).viewBinding.termsOfUse
        // Text offsets can be turned into pixels only once the text has a layout and a width above
        // 0.
        waitFor("the terms line laid out") { terms.layout != null && terms.width > 0 }
        // The first letter of the "Terms of Use" link (the text's first link), as the text lays it out.
        val text = terms.text as Spanned
        // The earliest span start among the clickable spans is the first link's first character.
        val start = text.getSpans(0, text.length, ClickableSpan::class.java).minOf { text.getSpanStart(it) }
        val layout = terms.layout
        val line = layout.getLineForOffset(start)
        // The tap point is the middle of the first letter. x is the average of the letter's left
        // and right edges plus the left padding: edges at 40 and 48 with 16 px padding give 16 +
        // 44 = 60. y is the middle of that line plus the top padding.
        fingerTap(terms, terms.totalPaddingLeft + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2,
            terms.totalPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
        val page = { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.webview.WebViewFragment") }
        waitFor("the terms page") { page() != null }
        // The web page is opened with the terms URL passed as its arg_url argument.
        assertEquals(LinkItem.TermsOfService.url, page()!!.requireArguments().getString("arg_url"))
    }

    /** The guest's sign-up with [email] on the dialog's e-mail screen, reached from its social screen. */
    private fun guestSignsUp(email: String): MainActivity {
        val (main, social) = guestSignDialog()
        // This text on the social screen leads to the e-mail screen.
        social.viewBinding.signInText.performClick()
        lateinit var screen: EmailSignFragment
        waitFor("the e-mail screen in the dialog") {
            (main.signDialog()!!.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? EmailSignFragment)
                ?.takeIf { it.isResumed }?.also { screen = it } != null
        }
        // Sign-up is chosen before the fields are filled in.
        screen.viewBinding.optSignUp.performClick()
        screen.viewBinding.inputEmail.binding.editText.setText(email)
        screen.viewBinding.inputPassword.binding.editText.setText("secret1")
        // The action button is clicked only after the view model holds both the sign-up option and
        // the typed e-mail.
        waitFor("the sign-up filled in") { screen.viewModel.signOptionLive.value == SignOption.SIGN_UP && screen.viewModel.email == email }
        screen.viewBinding.actionButton.performClick()
        return main
    }

    @Test
    fun `a guest who signs up with an e-mail in the sign-in dialog keeps the account, now with the e-mail`() {
        val main = guestSignsUp("guest.mail@example.com")
        // The uid is taken right after the sign-up and compared later: the same account is kept,
        // now with an e-mail.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val users = AccountTestKit.component.userRepositoryProvider.get() as UserRepositoryImpl
        waitFor("the dialog closed, on the home tab") { main.signDialog() == null && main.tabs().any { it is HomeFragment && it.isResumed } }
        // getCurrentUser is suspending, so it runs in runBlocking inside each poll.
        waitFor("the user loaded") { runBlocking { users.getCurrentUser() }?.email == "guest.mail@example.com" }
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        // The backend's record of the user also carries the e-mail.
        assertEquals("guest.mail@example.com", AccountTestKit.backendUser()!!.optString("email"))
    }

    @Test
    fun `a guest's sign-up with a taken e-mail is refused with its message`() {
        // Creating this account first makes the address taken; guestHome signs out before it makes
        // the guest.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.com", "secret1")
        val main = guestSignsUp("taken@example.com")
        // The message shows in the dialog's own window.
        val message = { main.signDialog()?.dialog?.window?.decorView?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        waitFor("the refusal") { message() != null }
        assertEquals(main.getString(R.string.step2_email_auth_error_email_collision), message()!!.text.toString())
        // After the refusal the user is still the anonymous guest.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    @Test
    fun `the Facebook button signs the user in through Facebook's login and lands on Home`() {
        // A device installs the content providers the manifest declares, Facebook's start-up among
        // them, as the process starts (Robolectric leaves them out).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val main = startMain()
        main.openUserSignScreen()
        socialSignScreen(main).viewBinding.facebookButton.performClick()
        var login: Intent? = null
        // The login intent is taken from the activity's shadow as soon as Facebook's screen is
        // started for a result.
        waitFor("Facebook's login screen") { shadowOf(main).nextStartedActivityForResult?.intent?.also { login = it } != null }
        // Facebook's login screen answers with the token of the user who logged in.
        val request = login!!.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken(
            "facebook-access-token", request.applicationId, "facebook-user-1", request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, null, null, null
        )
        // The result carries a token result for the same request under the key that LoginFragment
        // reads.
        shadowOf(main).receiveResult(
            login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        )
        waitFor("Home") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") is MainNavigationHostFragment }
        // providerId "facebook.com" shows that the token went through Firebase's Facebook sign-in.
        assertEquals("facebook.com", FirebaseAuth.getInstance().currentUser!!.providerId)
    }

    @Test
    fun `backing out of Facebook's login leaves the user on the sign-in screen, signed out`() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val main = startMain()
        main.openUserSignScreen()
        val social = socialSignScreen(main)
        social.viewBinding.facebookButton.performClick()
        var login: Intent? = null
        waitFor("Facebook's login screen") { shadowOf(main).nextStartedActivityForResult?.intent?.also { login = it } != null }
        // A cancel with no data is what backing out of Facebook's login returns.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null)
        // Waiting until the loading screen is gone as well makes sure the sign-in attempt has
        // fully ended before the checks.
        waitFor("the sign-in's end") {
            main.mainViewModel.authManager.authState.value == SignedOut &&
                main.supportFragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingFragment") == null
        }
        // The user stays on the same social screen, and Home is never added.
        assertTrue(social.isResumed)
        assertNull(main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment"))
        assertNotEquals("facebook.com", FirebaseAuth.getInstance().currentUser?.providerId)
    }

    @Test
    fun `the X button signs the user in through X's web sign-in and lands on Home`() {
        val main = startMain()
        main.openUserSignScreen()
        socialSignScreen(main).viewBinding.twitterLogin.performClick()
        var flow: Intent? = null
        waitFor("the web sign-in screen") {
            // Only a started activity of GenericIdpActivity's class counts; any other started
            // intent is skipped.
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == GenericIdpActivity::class.java.name }?.also { flow = it } != null
        }
        // X's page sends the user back to the web sign-in screen with the account they signed in with.
        Robolectric.buildActivity(GenericIdpActivity::class.java, flow).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/__/auth/handler?user=x-user-1")))
        // Running GenericIdpActivity with the redirect intent completes Firebase's sign-in, which
        // leads to Home.
        waitFor("Home") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") is MainNavigationHostFragment }
        assertEquals("twitter.com", FirebaseAuth.getInstance().currentUser!!.providerId)
    }

    @Test
    fun `leaving X's web sign-in without signing in leaves the user signed out, with no error`() {
        val main = startMain()
        main.openUserSignScreen()
        val social = socialSignScreen(main)
        social.viewBinding.twitterLogin.performClick()
        var flow: Intent? = null
        waitFor("the web sign-in screen") {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == GenericIdpActivity::class.java.name }?.also { flow = it } != null
        }
        // The user backs out of X's page: the web sign-in screen closes with no account.
        Robolectric.buildActivity(GenericIdpActivity::class.java, flow).setup().pause().stop().destroy()
        waitFor("the sign-in's end") {
            main.mainViewModel.authManager.authState.value == SignedOut &&
                main.supportFragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingFragment") == null
        }
        // Idling the main looper lets any queued message show before the check that no snackbar
        // appears.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("no error message", main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        assertTrue(social.isResumed)
        assertNotEquals("twitter.com", FirebaseAuth.getInstance().currentUser?.providerId)
    }

    /** Play services' account picker, once started, answers with the account the user picked. */
    private fun answerGooglePicker(main: MainActivity, id: String, email: String) {
        var picker: Intent? = null
        waitFor("Google's account picker") { shadowOf(main).nextStartedActivityForResult?.intent?.also { picker = it } != null }
        // The account is built from JSON. expirationTime is one hour ahead of now in seconds: a
        // clock at 1000000 gives 1003600.
        val account = GoogleSignInAccount.zab(
            """{"id":"$id","tokenId":"google-id-token","email":"$email","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",""" +
                """"obfuscatedIdentifier":"$id","grantedScopes":["email"]}"""
        )
        // The status and the account go back under the extra keys that Play services' sign-in
        // result reads.
        shadowOf(main).receiveResult(
            picker, Activity.RESULT_OK,
            Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account)
        )
    }

    /** The social sign-in inside the sign screen, once it is shown. */
    private fun socialSignScreen(main: MainActivity): SocialMediaSignFragment {
        lateinit var social: SocialMediaSignFragment
        waitFor("the social sign-in") {
            // The sign screen is found by its tag; its navigation host's first child is the social
            // screen once it is resumed.
            val host = main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            (host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? SocialMediaSignFragment)
                ?.takeIf { it.isResumed }?.also { social = it } != null
        }
        return social
    }
}
