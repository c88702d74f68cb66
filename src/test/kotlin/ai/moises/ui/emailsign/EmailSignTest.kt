/*
 * Drives MainActivity from a fresh user's first start, through the welcome, the social sign-in and
 * its e-mail link, to EmailSignFragment, then types into its fields and taps its action button.
 * The tests check the Firebase user, the backend's user through AccountTestKit, the home tab, the
 * snackbar error text and the reset-password dialog. One test instead reopens an encrypted
 * preferences store after its key is removed. signScreen finds the sign screen's current child and
 * is polled with waitFor; after each test the activities are closed and the account signed out.
 */
package ai.moises.ui.emailsign

import ai.moises.DeviceStandIns
import ai.moises.R
import ai.moises.auth.AccountTestKit
import ai.moises.auth.SignOption
import ai.moises.databinding.ResetPasswordBinding
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.AppSharedPreferences3
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.testing.networkUp
import ai.moises.ui.MainActivity
import ai.moises.ui.clickTag
import ai.moises.ui.closeActivities
import ai.moises.ui.fingerTap
import ai.moises.ui.freshUser
import ai.moises.ui.home.HomeFragment
import ai.moises.ui.socialmediasign.SocialMediaSignFragment
import ai.moises.ui.startMain
import ai.moises.ui.waitFor
import ai.moises.ui.common.ResetPasswordDialog
import ai.moises.ui.common.ViewBindingDialog
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A new user's e-mail sign-up, sign-in and password reset, through the screens from the welcome. */
@RunWith(RobolectricTestRunner::class)
class EmailSignTest {

    /**
     * Runs freshUser() before each test; openEmailSign then begins by skipping the welcome.
     */
    @Before
    fun firstStart() = freshUser()

    @After
    fun close() {
        // Activities close first, then the account is signed out, so the next test starts with no
        // Firebase user.
        closeActivities()
        AccountTestKit.signedOut()
    }

    /** The sign screen's child shown now. */
    private fun MainActivity.signScreen() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    /** The app as the launcher starts it, on a device whose network is up. */
    private fun start(): MainActivity = startMain().also { networkUp() }

    /** From the welcome's log in, through the social sign-in's e-mail link, to the e-mail sign screen. */
    private fun MainActivity.openEmailSign(): EmailSignFragment {
        // Taps the view tagged onboarding_skip under the window's root to leave the welcome.
        clickTag(window.decorView, "onboarding_skip")
        waitFor("the social sign-in") { (signScreen() as? SocialMediaSignFragment)?.isResumed == true }
        (signScreen() as SocialMediaSignFragment).viewBinding.signInText.performClick()
        // Each step waits until the expected child is resumed before reading it, since the sign
        // screen swaps children as it navigates.
        waitFor("the e-mail sign screen") { (signScreen() as? EmailSignFragment)?.isResumed == true }
        return signScreen() as EmailSignFragment
    }

    private fun EmailSignFragment.type(email: String, password: String) {
        // Sets the texts straight on the inner edit texts of both input views.
        viewBinding.inputEmail.binding.editText.setText(email)
        viewBinding.inputPassword.binding.editText.setText(password)
    }

    /**
     * Null until the tab host's nav host holds a HomeFragment.
     */
    private fun MainActivity.home() =
        findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    @Test
    fun `email sign-up makes the account, signs it in and opens home`() {
        val main = start()
        val screen = main.openEmailSign()
        screen.type("new.user@example.com", "secret1")
        fingerTap(screen.viewBinding.actionButton)
        // Both conditions are in one wait: home resumed and a Firebase user present.
        waitFor("home, signed in") { main.home()?.isResumed == true && FirebaseAuth.getInstance().currentUser != null }
        assertEquals("new.user@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        // The backend's copy of the user is polled separately from the Firebase user.
        waitFor("the backend's user") { AccountTestKit.backendUser() != null }
    }

    @Test
    fun `marketing e-mails chosen on the sign-up screen reach the backend`() {
        val main = start()
        val screen = main.openEmailSign()
        // The opt-in is switched on before the fields are typed and the sign-up is sent.
        screen.viewBinding.emailMarketingSwitchLayout.switchView.isChecked = true
        screen.type("news@example.com", "secret1")
        screen.viewBinding.actionButton.performClick()
        val users = AccountTestKit.component.userRepositoryProvider.get() as UserRepositoryImpl
        // Each poll reads the current user from the repository; a null user or a missing
        // preference keeps the wait going.
        waitFor("the new user loaded, opted in") { runBlocking { users.getCurrentUser() }?.preferences?.communication?.updates?.email == true }
        // The kept choice goes out with the refresh of the user that the next start runs.
        closeActivities()
        // A second launch of the app, the start the comment above refers to.
        start()
        waitFor("the opt-in at the backend") {
            // optBoolean gives false when email is missing, so the wait continues until the
            // backend has it set.
            AccountTestKit.backendUser()!!.getJSONObject("preferences").getJSONObject("communication").getJSONObject("updates").optBoolean("email")
        }
    }

    @Test
    fun `a token store whose key the device lost opens anew`() {
        val app = RuntimeEnvironment.getApplication()
        val store = AppSharedPreferences3(app, "kept_token_crypto_preferences")
        // The first store must finish opening, so that its key alias exists, before that key is
        // removed.
        waitFor("the store") { store.dataStore != null }
        // Its file stays, encrypted with a key that is gone.
        DeviceStandIns.keys.remove(store.masterKeyAlias)
        // A second store under the same name; the test passes once its dataStore is non-null
        // despite the removed key.
        val reopened = AppSharedPreferences3(app, "kept_token_crypto_preferences")
        waitFor("the store opened anew") { reopened.dataStore != null }
    }

    @Test
    fun `a wrong password is refused with the screen's error`() {
        // A known account is made and signed out, so the app starts with no one signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("known@example.com", "right-one")
        FirebaseAuth.getInstance().signOut()
        val main = start()
        val screen = main.openEmailSign()
        screen.viewBinding.optSignIn.performClick()
        // The action button, worded by the chosen option.
        assertEquals("Sign in", screen.viewBinding.actionButton.getText())
        screen.type("known@example.com", "wrong-one")
        screen.viewBinding.actionButton.performClick()
        // A lambda, so each poll looks up the snackbar's text view again.
        val message = { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        waitFor("the refusal") { message() != null }
        assertEquals(main.getString(R.string.step2_email_auth_error_invalid_credentials), message()!!.text.toString())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // After the refusal the e-mail screen is still the sign screen's child.
        assertEquals(screen, main.signScreen())
    }

    @Test
    fun `a fourth account on the device is refused with its message`() {
        // Three sign-ups on this device, as many0 to many2, each signed out afterwards; the
        // fourth, many3, is the one refused.
        repeat(3) { AccountTestKit.emailAuth("many$it@example.com", "secret1", SignOption.SIGN_UP); FirebaseAuth.getInstance().signOut() }
        AccountTestKit.finish()
        // Past the welcome (the sign-ups ended it): the start opens the sign screen.
        runBlocking { UserSharedPreferencesImpl.instance!!.setNeedToShowOnboarding(false) }
        val main = start()
        // The same steps as openEmailSign without the skip, since the welcome is not shown.
        waitFor("the social sign-in") { (main.signScreen() as? SocialMediaSignFragment)?.isResumed == true }
        (main.signScreen() as SocialMediaSignFragment).viewBinding.signInText.performClick()
        waitFor("the e-mail sign screen") { (main.signScreen() as? EmailSignFragment)?.isResumed == true }
        val screen = main.signScreen() as EmailSignFragment
        screen.viewBinding.optSignUp.performClick()
        screen.type("many3@example.com", "secret1")
        screen.viewBinding.actionButton.performClick()
        val message = { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        waitFor("the refusal") { message() != null }
        assertEquals(main.getString(R.string.step2_email_auth_error_email_registrations_limit_reached), message()!!.text.toString())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun `forgot password sends the reset mail to a known address`() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("forgot@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        val main = start()
        val screen = main.openEmailSign()
        // The link shows on the sign-in option.
        screen.viewBinding.optSignIn.performClick()
        waitFor("the forgot-password link") { screen.viewBinding.forgotPassword.isShown }
        // A snapshot of the shown dialogs. The difference after the click holds only the newly
        // shown ones, and singleOrNull is null unless exactly one reset dialog is among them.
        val before = ViewBindingDialog.shownDialogs.toSet()
        screen.viewBinding.forgotPassword.performClick()
        val dialog = (ViewBindingDialog.shownDialogs - before).filterIsInstance<ResetPasswordDialog>().singleOrNull()
        assertNotNull("the reset-password dialog", dialog)
        val binding = dialog!!.binding as ResetPasswordBinding
        // Idle, the send button shows its own background, not the loading one.
        val normal = ResourcesCompat.getDrawable(main.resources, R.drawable.button_ripple, null) as GradientDrawable
        // The first child's background color is compared with button_ripple's color.
        assertEquals(normal.color!!.defaultColor, (binding.sendButton.getChildAt(0).background as GradientDrawable).color!!.defaultColor)
        binding.emailInput.setText("forgot@example.com")
        binding.sendButton.performClick()
        // Once sent, the open-email button shows and the e-mail input is hidden.
        waitFor("the mail sent") { binding.openEmailButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.emailInput.visibility)
    }
}
