package ai.moises.data

import ai.moises.data.repository.usertokenrepository.UserTokenMarker
import ai.moises.data.repository.usertokenrepository.UserTokenRepositoryImpl
import ai.moises.data.repository.usertokenrepository.UserTokenSuccess
import com.google.firebase.auth.FirebaseAuth

/**
 * Passing null to fetchUserToken keeps each token change from registering yet another listener.
 */
internal suspend fun updateUserToken(userTokenUpdateListener: UserTokenMarker) {
    val authState = FirebaseAuth.getInstance().currentUser ?: return
    val userUid = authState.uid ?: return
    val tokenResult = FirebaseManager.fetchUserToken(null)

    // Any marker that is not a UserTokenSuccess throws ClassCastException here.
    val listener = userTokenUpdateListener as UserTokenSuccess
    // Nothing is saved when no token came back.
    if (tokenResult != null) {
        UserTokenRepositoryImpl.saveToken(listener.token, userUid, tokenResult)
    }
}
