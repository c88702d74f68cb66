/*
 * Maps exceptions to string resources through PermissionHelper.getAuthErrorMessageRes and checks
 * each case. Firebase auth failures get their own messages, four kinds of connection failure share
 * the generic connection message, and the registrations limit has its own. Any other exception
 * falls to the generic auth error message.
 */
package ai.moises.utils

import ai.moises.R
import ai.moises.exception.AccountRegistrationsLimitReachedException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import java.net.ConnectException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The message an upload or a playlist screen shows for the error it got. */
class ErrorMessagesTest {

    @Test
    fun eachErrorShowsItsOwnMessageConnectionLossesOneAndTheRestTheGenericOne() {
        fun message(e: Exception) = PermissionHelper.getAuthErrorMessageRes(e)
        // A weak password is also an invalid credential: its own message wins.
        assertEquals(R.string.step2_email_auth_error_weak_password, message(FirebaseAuthWeakPasswordException("weak", "weak", "short")))
        assertEquals(R.string.step2_email_auth_error_invalid_credentials, message(FirebaseAuthInvalidUserException("none", "none")))
        assertEquals(R.string.step2_email_auth_error_email_collision, message(FirebaseAuthUserCollisionException("taken", "taken")))
        // Two java.net exceptions, Firebase's network exception and the app's ConnectivityError
        // must all count as a lost connection; the exception's toString is the assertion message,
        // so a failure names which one failed.
        for (lost in listOf(ConnectException(), SocketTimeoutException(), FirebaseNetworkException("down"), ConnectivityError())) {
            assertEquals(lost.toString(), R.string.generic_connection_error_message, message(lost))
        }
        assertEquals(R.string.step2_email_auth_error_email_registrations_limit_reached, message(AccountRegistrationsLimitReachedException()))
        // Any exception matched by none of the cases above gets this message.
        assertEquals(R.string.step2_email_auth_error_message_exception, message(IllegalStateException()))
    }
}
