package app.billing

import ai.moises.exception.LostConnectionException
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.NetworkStatus
import android.text.TextUtils
import auth.SignInAction
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.internal.zzaf
import firebase.FirebaseSupport
import firebaseapp.AppRegistry
import service.CredentialTask
import taskutil.await

class EmailSignIn : SignInAction {

    @JvmField
    var email: String? = null

    @JvmField
    var password: String? = null

    override suspend fun signIn() {
        ConnectivityMonitor.state
        // When offline, fails with LostConnectionException before any credential work.
        if (!NetworkStatus.isConnected()) throw LostConnectionException()

        val email = this.email
        com.google.android.gms.common.internal.z_2.e(email)
        val password = this.password
        com.google.android.gms.common.internal.z_2.e(password)
        val credential = EmailAuthCredential(false, email, password, null, null)

        val user: FirebaseUser? = FirebaseSupport.auth().f
        // With no signed-in user, nothing more happens.
        if (user != null) {
            val auth = FirebaseAuth.getInstance(AppRegistry.forName((user as zzaf).c))
            val emailCredential = credential.I() as EmailAuthCredential
            val task: Task<*>? =
                if ("password" == (if (!TextUtils.isEmpty(emailCredential.b)) "password" else "emailLink")) {
                    CredentialTask(auth, false, user, emailCredential, 1).execute(auth, auth.i, auth.l)
                } else {
                    val link = emailCredential.c
                    com.google.android.gms.common.internal.z_2.e(link)
                    // When auth.i accepts the link, the result is an already failed task.
                    if (auth.i(link)) {
                        Tasks.forException<Any>(zzach.zza(Status(17072, null, null, null)))
                    } else {
                        CredentialTask(auth, true, user, emailCredential, 1).execute(auth, auth.i, auth.k)
                    }
                }
            // Sign-in waits here for the chosen task.
            if (task != null) {
                task.await()
            }
        }
    }
}
