package ai.moises.auth

import ai.moises.auth.AccountTestKit.authManager
import ai.moises.auth.AccountTestKit.emailAuth
import ai.moises.auth.AccountTestKit.idleUntil
import authstate.AuthStateSignIn
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in, sign-up and the session (jobs B2-B9): the screens' view models from MainActivity's Hilt
 * factory, the app's auth manager, the Firebase Auth and backend stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {

    @Before
    fun signedOut() {
        AccountTestKit.signedOut()
    }

    @After
    fun finish() = AccountTestKit.finish()

    @Test
    fun `a guest signs in to an existing email account`() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("guest.later@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        kotlinx.coroutines.runBlocking { authManager.createAnonymousUser() }
        val state = emailAuth("guest.later@example.com", "secret1", SignOption.SIGN_IN)
        assertEquals(AuthStateSignIn(SignOption.SIGN_IN, FirebaseAuth.getInstance().currentUser!!.uid), state)
        assertEquals("guest.later@example.com", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun `API calls carry the signed-in user's token`() {
        emailAuth("token@example.com", "secret1", SignOption.SIGN_UP)
        val tokens = AccountTestKit.component.userTokenInteractor()
        idleUntil("the token stored") { tokens.getCurrentUserToken() != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertTrue(String(android.util.Base64.decode(tokens.getCurrentUserToken()!!.split(".")[1], android.util.Base64.URL_SAFE)).contains(uid))
        assertFalse(kotlinx.coroutines.runBlocking { tokens.refreshCurrentUserToken() }.isNullOrEmpty())
    }
}
