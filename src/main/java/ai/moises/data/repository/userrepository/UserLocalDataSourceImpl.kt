package ai.moises.data.repository.userrepository

import ai.moises.data.FirebaseManager
import ai.moises.data.model.User
import com.google.firebase.auth.FirebaseAuth
import userlocal.UserDataSource

class UserLocalDataSourceImpl(val localService: UserDataSource) : UserPreferenceMarker {
    init {
        localService.ready
    }

    companion object {
        fun getCurrentUserId(): String? {
            // A cached user id wins; the Firebase auth uid is only a fallback.
            User.getCurrentUser().value?.id?.let { uuid ->
                return uuid
            }
            FirebaseManager.ready
            // Any Firebase error yields null instead of propagating.
            return try {
                FirebaseAuth.getInstance().currentUser?.uid
            } catch (e: Exception) {
                null
            }
        }
    }
}
