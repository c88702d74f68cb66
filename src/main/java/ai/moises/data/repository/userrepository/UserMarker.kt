/*
 * Declares the user repository contract and the UserRepository alias for it, covering the
 * signed-in user, preferences, usage, credits and account actions. Most members suspend and return
 * one result, while the Flow and StateFlow members are for observing. syncUserData, the
 * email-validation pair and setEmailMarketingPreference return without suspending and give no
 * result, and startUserEmailValidationCheck and cancelUserEmailValidationCheck form a start and
 * cancel pair.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type
import ai.moises.data.model.userpreferences.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The name most callers give the user repository. */
typealias UserRepository = UserMarker

/**
 * The user repository: the signed-in user, their preferences, usage and account.
 */
interface UserMarker {
    suspend fun getCurrentUserAsFlow(): Flow<User?>
    suspend fun getCurrentUser(): User?
    suspend fun updateCurrentUser(user: User?)
    suspend fun getCurrentUserId(): String?
    suspend fun getCurrentUserProfile(): User?
    suspend fun setAcceptTerms()
    suspend fun setUserNotificationToken()
    suspend fun refreshUser(forceRefresh: Boolean)
    suspend fun updateUserSubscription()
    suspend fun resetUser()
    suspend fun deleteAccount(reason: DeleteAccountReason)
    /**
     * The type is nullable, so null can be saved as the default.
     */
    suspend fun saveDefaultSeparationOption(type: TaskSeparationType?)
    suspend fun getDefaultSeparationOptionAsFlow(): Flow<TaskSeparationType?>
    suspend fun updateHideDemoPlaylistOnLibrary(hideDemoPlayList: Boolean)
    fun setNeedToUpdateUserPreferences(needToUpdateUserPreferences: Boolean)
    suspend fun updateCommunicationPreferences(type: Type, mode: Mode, enable: Boolean)
    /**
     * Both StateFlow members expose Any, so collectors must cast each value, and a current value
     * can always be read.
     */
    val userFlowReadOnly: StateFlow<Any>
    val userPreferencesFlowReadOnly: StateFlow<Any>
    suspend fun getMonthlyUsage(): Int
    suspend fun getUserAvailableCredits(): Int
    fun syncUserData()
    fun startUserEmailValidationCheck()
    fun cancelUserEmailValidationCheck()
    fun setEmailMarketingPreference()
    suspend fun saveUserPreferencesLocally(userPreferences: UserPreferences)
}
