package ai.moises.data.repository.usertokenrepository

import ai.moises.data.sharedpreferences.EncryptedPreferences

/** Keeps each user's token by user id in the encrypted token preferences. */
class UserTokenLocalDataSource(val preferences: EncryptedPreferences) {
    fun getUserToken(uuid: String): String? = preferences.dataStore?.getString(uuid)

    /** Nothing is written while the encrypted store is still being created. */
    fun saveUserToken(uuid: String, token: String) {
        preferences.dataStore?.putString(uuid, token)
    }
}
