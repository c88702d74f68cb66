/*
 * On each FirebaseAuth token change, fetches the signed-in user's cached ID token and stores it
 * under the user's uid through the repository the subclass carries.
 */
package ai.moises.data.repository.usertokenrepository

import com.google.firebase.auth.FirebaseAuth

abstract class FirebaseUserTokenUpdateListenerTemplate : UserTokenMarker, FirebaseAuth.IdTokenListener {
    override fun onIdTokenChanged(firebaseAuth: FirebaseAuth) {
        // With no signed-in user there is nothing to fetch, so it returns at once.
        val currentUser = firebaseAuth.currentUser ?: return
        currentUser.getIdToken(false)
            .addOnSuccessListener(FunctionCallback { result ->
                val token = (result as com.google.firebase.auth.GetTokenResult).token
                // The subclass must also be a UserTokenSuccess, or this cast throws.
                val listener = this as UserTokenSuccess
                if (token != null) {
                    UserTokenRepositoryImpl.saveToken(listener.token, currentUser.uid, token)
                }
            })
    }
}
