package ai.moises.data.dao

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.sharedpreferences.UserSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UserDAO(private val sharedPreferences: UserSharedPreferences) {
    private val currentUserFlow = MutableStateFlow<User?>(null)
    private val defaultSeparationOptionFlow = MutableStateFlow<TaskSeparationType?>(null)
    private val featureFlagsFlow = MutableStateFlow<Map<String, Boolean>?>(null)

    suspend fun getCurrentUser(uuid: String?): User? = withContext(Dispatchers.IO) {
        // Reuse the emitted user when it belongs to the requested uuid
        val emittedUser = currentUserFlow.value
        // A user without a uuid is never reused, even for a null request.
        if (emittedUser?.uuid != null && emittedUser.uuid == uuid) {
            return@withContext emittedUser
        }
        if (uuid == null)
            return@withContext null
        val actualUser = sharedPreferences.getUserFromPreferences(uuid)
        // Flags are loaded only when none are cached yet, or reset to null when the user is
        // missing, so a later lookup loads them again.
        if (featureFlagsFlow.value == null || actualUser == null) {
            featureFlagsFlow.value = actualUser?.featureFlags
        }
        actualUser
    }

    suspend fun getCurrentUserAsFlow(uuid: String): Flow<User?> = withContext(Dispatchers.IO) {
        emmitFirstIfNeeded(uuid)
        return@withContext currentUserFlow
    }

    suspend fun getDefaultSeparationOptionAsFlow(uuid: String?): Flow<TaskSeparationType?> =
        withContext(Dispatchers.IO) {
            // Preferences are re-read on every call, so a new collector starts from the stored
            // option.
            emitNewDefaultSeparationOption(uuid)
            return@withContext defaultSeparationOptionFlow
        }

    private suspend fun emitNewDefaultSeparationOption(uuid: String?) {
        defaultSeparationOptionFlow.emit(
            sharedPreferences.getDefaultSeparationOption(uuid)
        )
    }

    private suspend fun emmitFirstIfNeeded(uuid: String) = withContext(Dispatchers.IO) {
        if (currentUserFlow.replayCache.isEmpty() || User.currentUser.actionNeeded == null) {
            val currentUser = getCurrentUser(uuid)
            // Keeps the shared current user and this DAO's flow holding the same value.
            User.mutableCurrentUser.value = currentUser
            currentUserFlow.value = currentUser
        }
    }
}
