/*
 * Stores user tokens in the local data source. A refresh asks the remote data source for a token
 * and saves any non-null result under the uuid. The UserTokenSuccess listener built here can later
 * save new tokens through saveToken.
 */
package ai.moises.data.repository.usertokenrepository

import kotlinx.coroutines.Dispatchers
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.withContext

class UserTokenRepositoryImpl(
    val userTokenLocalDataSource: UserTokenLocalDataSource,
    val userTokenRemoteDataSource: UserTokenRemoteDataSourceImpl
) {

    companion object{
        /**
         * The token listener also calls this, passing its own repository, to store tokens that
         * FirebaseAuth reports after a refresh.
         */
        fun saveToken(repo: UserTokenRepositoryImpl, uuid:  String, token: String) {
            repo.userTokenLocalDataSource.saveUserToken(uuid, token)
        }
    }

    /** The token stored for the user, or null. */
    fun getUserToken(uuid: String): String? = userTokenLocalDataSource.getUserToken(uuid)

    var tokenListener: UserTokenSuccess? = null

    suspend fun refreshTokenByUUID(uuid: String): String? = withContext(Dispatchers.IO) {
        // The old listener is removed first, so a replaced listener stops getting FirebaseAuth
        // token changes.
        val oldTokenListener = this@UserTokenRepositoryImpl.tokenListener
        if (oldTokenListener != null) {
            FirebaseAuth.getInstance().removeIdTokenListener(oldTokenListener)
        }

        val currentTokenListener = UserTokenSuccess(this@UserTokenRepositoryImpl)
        this@UserTokenRepositoryImpl.tokenListener = currentTokenListener

        val token = this@UserTokenRepositoryImpl.userTokenRemoteDataSource.refreshTokenByUUID(uuid, currentTokenListener)
        // A null token is returned without touching local storage. Otherwise it is saved under
        // uuid and then returned.
        if (token == null) {
            token
        } else {
            saveToken(this@UserTokenRepositoryImpl, uuid, token)
            token
        }
    }
}
