/*
 * Sets the email screen's fields directly on its view model, asks for sign-up and checks the error
 * each case reports, then checks that no Firebase user was signed in.
 */
package ai.moises.ui.emailsign

import ai.moises.auth.AccountTestKit
import ai.moises.auth.AccountTestKit.idleUntil
import ai.moises.auth.AccountTestKit.viewModel
import ai.moises.auth.SignOption
import ai.moises.exception.FieldsNotFilledException
import ai.moises.exception.InvalidEmailException
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The email screen checks its fields before it asks for the account. */
@RunWith(RobolectricTestRunner::class)
class EmailFieldsTest {

    @Before
    fun signedOut() = AccountTestKit.signedOut()

    @After
    fun finish() = AccountTestKit.finish()

    @Test
    fun `a blank field or a malformed address is refused and no account is asked for`() {
        val screen = AccountTestKit.startMain().viewModel<EmailSignViewModel>()
        fun refusal(email: String, password: String): Exception {
            // The previous error is kept so the wait below ends only when a new object replaces it
            // by identity, even if the new error has the same type.
            val before = screen.authErrors.value
            screen.email = email
            screen.password = password
            screen.performAuth(SignOption.SIGN_UP)
            idleUntil("the refusal") { screen.authErrors.value !== before }
            return screen.authErrors.value!!.exception
        }
        assertTrue(refusal("", "secret1") is FieldsNotFilledException)
        assertTrue(refusal("ana.example.com", "secret1") is InvalidEmailException)
        // A password of a single space counts as not filled.
        assertTrue(refusal("ana@example.com", " ") is FieldsNotFilledException)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
