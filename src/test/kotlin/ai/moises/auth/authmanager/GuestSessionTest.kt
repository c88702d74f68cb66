package ai.moises.auth.authmanager

import ai.moises.auth.SignOption
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import authstate.AuthStateSignIn
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** B4: a guest session, an anonymous Firebase user made through the app's auth manager. */
@RunWith(RobolectricTestRunner::class)
class GuestSessionTest {

    @Test
    fun `a guest is signed up as an anonymous user`() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory
        val authManager = component.authManager.get() as AuthManagerImpl
        authManager.createAnonymousUser()
        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        assertEquals(AuthStateSignIn(SignOption.SIGN_UP, user.uid), authManager.authState.value)
    }
}
