package ai.moises.ui.verifyemail

import ai.moises.ui.ShowVerifyEmailDialogCallback
import ai.moises.ui.closeActivities
import ai.moises.ui.startMain
import ai.moises.ui.waitFor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The verify-email dialog checks the signed-in user's address and closes once it is verified. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailDialogTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `the verify-email dialog closes once the address is verified`() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("verify@example.com", "secret1").result
        val main = startMain()
        waitFor("Home") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") != null }
        // The dialog's check may end at once: its showing is recorded as it starts.
        var shown = false
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { if (f is VerifyEmailDialogFragment) shown = true }
        }, false)
        ShowVerifyEmailDialogCallback(main)(main)
        waitFor("the dialog shown") { shown }
        // The backend stand-in holds an e-mail user's address as verified: the dialog's check sees it, the dialog closes and the activity lets it go.
        waitFor("the dialog closed") {
            main.supportFragmentManager.findFragmentByTag("ai.moises.ui.verifyemail.VerifyEmailDialogFragment") == null && main.verifyEmailAction == null
        }
    }
}
