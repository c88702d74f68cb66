/*
 * Serves the current user and their preferences from the local source, with reads run on the IO
 * dispatcher, and keeps them in step with the remote source. A refresh pushes any pending
 * preferences, refreshes the user token, fetches the user, stores it and merges preferences, then
 * starts background syncs. A boolean "NEED_TO_UPDATE_USER_PREFERENCES" in the user
 * shared-preferences store marks local preference edits not yet pushed; saving sets it and a
 * successful push clears it. Background work runs as children of one supervised scope, which
 * resetUser cancels before clearing the session.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MobileAppDeviceEvent
import ai.moises.data.ActiveSession
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type
import ai.moises.data.model.userpreferences.DemoPlaylistPreference
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support.AppSupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the current user in the local source and syncs it with the remote source. Preference edits
 * are saved locally and marked as pending; communication preferences are sent at once, the others
 * on the next syncUserData or refreshUser, which also send what a failed send left pending.
 */
class UserRepositoryImpl(
    internal val localDataSource: UserPreferenceMarker,
    internal val remoteDataSource: UserRemoteSources,
    internal val notificationUtils: NotificationUtils,
    private val systemClockProvider: AppSupport,
) : UserMarker {

    /**
     * Holds the refresh launched by startUserEmailValidationCheck so a later start or cancel can
     * stop it; cancelling a job that has already finished has no effect.
     */
    private var emailValidationJob: Job? = null

    /**
     * Both flows start at ActiveSession.instance and resetUser sets them back to it; they are
     * typed Any, so collectors get no static type.
     */
    internal val userFlow = MutableStateFlow<Any>(ActiveSession.instance)
    internal val userPreferencesFlow = MutableStateFlow<Any>(ActiveSession.instance)
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope. resetUser
     * cancels only the children, so the scope can still launch work afterwards.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * May be null; then the pending flag is never written or read. syncUserPreferencesData then
     * sees nothing pending, and refreshUser lets fetched preferences replace local ones.
     */
    internal val userStore: UserSharedPreferencesImpl? = UserSharedPreferencesImpl.instance

    override val userFlowReadOnly: StateFlow<Any> = userFlow
    override val userPreferencesFlowReadOnly: StateFlow<Any> = userPreferencesFlow

    override suspend fun getCurrentUserAsFlow() =
        withContext(Dispatchers.IO) {
            localDataSource.getCurrentUserAsFlow()
        }

    override suspend fun getCurrentUser(): User? =
        withContext(Dispatchers.IO) {
            localDataSource.getCurrentUser()
        }

    /**
     * Compares the incoming user's preferences with those still stored, so it must run before the
     * fetched user is written; refreshUser calls it first for that reason. If the new user has no
     * preferences, or nothing is stored yet (for example on a first fetch), no event is sent.
     */
    internal suspend fun sendAnalyticsEventForUserPreferences(user: User) {
        val newPreferences = user.userPreferences ?: return
        val currentUserId = user.id
        val currentPreferences: UserPreferences? = localDataSource.getUserPreferences(currentUserId)
        val activePreferences = currentPreferences ?: return

        // CommunicationPreferences is copied with copy(), so it is a data class and this compares
        // field by field. Null email or push flags are reported as false.
        if (activePreferences.communication != newPreferences.communication) {
            val communicationPreference = newPreferences.communication
            val event: AnalyticsEvent = MobileAppDeviceEvent("notification_toggle", 6)
            event.bundle.putBoolean("activity_email", communicationPreference.activity.email ?: false)
            event.bundle.putBoolean("activity_push", communicationPreference.activity.push ?: false)
            event.bundle.putBoolean("updates_email", communicationPreference.updates.email ?: false)
            event.bundle.putBoolean("updates_push", communicationPreference.updates.push ?: false)
            AnalyticsManager.track(event)
        }
    }

    override suspend fun updateCurrentUser(user: User?) {
        localDataSource.updateCurrentUser(user, false)
    }

    override suspend fun getCurrentUserId() =
        withContext(Dispatchers.IO) {
            localDataSource.getCurrentUserId()
        }

    override suspend fun getCurrentUserProfile(): User? {
        return withContext(Dispatchers.IO) {
            // Looks up the profile by the current user's id; with no current user the result is
            // null.
            getCurrentUser()?.let { localDataSource.getCurrentUserProfile(userId = it.id) }
        }
    }

    override suspend fun setAcceptTerms() = setAcceptTermsBlock()

    override suspend fun setUserNotificationToken() {
        withContext(Dispatchers.IO) {
            val notificationToken = notificationUtils.getDeviceNotificationToken()
            // Sends the device token together with the identifier returned by the previous send. A
            // new identifier is stored only on success, so a failed send leaves the old one for
            // the next try; failures are only recorded, not thrown.
            remoteDataSource.sendUserNotificationToken(
                deviceToken = notificationToken,
                lastToken = notificationUtils.getLastTokenIdentifier(),
            ).onSuccess {
                notificationUtils.setLastTokenIdentifier(it)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    override suspend fun refreshUser(forceRefresh: Boolean) {
        withContext(Dispatchers.IO) {
            // The id is kept to check, after the fetch, that the same user is still signed in;
            // with no current user nothing is done.
            val user = getCurrentUserId() ?: return@withContext
            // Pending local edits are pushed before the fetch. If the push succeeds it clears the
            // flag, and the fetched preferences then replace the stored ones.
            syncUserPreferencesData()
            // The fetch goes out with the user's token, saved by its refresh.
            UserTokenInteractorImpl.instance?.refreshCurrentUserToken()

            // checkNotNull turns a null response into a failure, so it is recorded like any thrown
            // error and nothing is stored.
            runCatching { checkNotNull(remoteDataSource.getCurrentUser(forceRefresh)) }
                .onSuccess { updatedUser ->
                    // A refresh that ends after its user signed out (or another signed in) stores nothing.
                    if (getCurrentUserId() != user) return@onSuccess
                    sendAnalyticsEventForUserPreferences(updatedUser)
                    localDataSource.updateCurrentUser(updatedUser, true)
                    // The merge keeps the stored preferences: the fetched ones replace them unless a
                    // local change is still to be pushed.
                    if (userStore?.sharedPreferences?.getBoolean("NEED_TO_UPDATE_USER_PREFERENCES", false) != true) {
                        updatedUser.preferences?.let { localDataSource.updateCurrentUserPreferences(it) }
                    }
                }
                .onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            // Runs whether or not the fetch succeeded, so usage and credits are requested even
            // after a failed fetch.
            syncUserData()
        }
    }

    override suspend fun updateUserSubscription() {
        withContext(Dispatchers.IO) {
            refreshUser(forceRefresh = true)
        }
    }

    override suspend fun resetUser() {
        // Cancelling first stops launched syncs, the email check and any pending send, so none of
        // them writes into the session being cleared. A refreshUser called outside this scope is
        // not cancelled, which is why it checks the user id before storing.
        coroutineScope.coroutineContext.cancelChildren()
        updateCurrentUser(user = null)
        userPreferencesFlow.value = ActiveSession.instance
        userFlow.value = ActiveSession.instance
    }

    /**
     * Runs in the background. It does nothing if there is no user, no preferences, or the updates
     * email flag is already on.
     */
    override fun setEmailMarketingPreference() {
        coroutineScope.launch {
            updateCommunicationPreferences(
                Type.Updates,
                Mode.Email,
                true,
            )
        }
    }

    override suspend fun deleteAccount(reason: DeleteAccountReason) {
        withContext(Dispatchers.IO) {
            deleteAccountBlock(reason)
        }
    }

    override suspend fun saveDefaultSeparationOption(type: TaskSeparationType?) =
        withContext(Dispatchers.IO) {
            localDataSource.saveDefaultSeparationOption(type)
        }

    override suspend fun getDefaultSeparationOptionAsFlow(): Flow<TaskSeparationType?> {
        return withContext(Dispatchers.IO) {
            localDataSource.getDefaultSeparationOptionAsFlow()
        }
    }

    override suspend fun updateHideDemoPlaylistOnLibrary(hideDemoPlayList: Boolean) {
        // Without a current user or stored preferences nothing is saved and no sync starts.
        val user = getCurrentUser() ?: return
        val fetchedUserPreferences = user.userPreferences ?: return
        val newUserPreferences = fetchedUserPreferences.copy(
            demoPlaylist = DemoPlaylistPreference(hideDemoPlayList),
        )
        saveUserPreferencesLocally(userPreferences = newUserPreferences)
        // Preferences are saved and marked pending here; the sync below sends them.
        syncUserData()
    }

    override suspend fun saveUserPreferencesLocally(userPreferences: UserPreferences) {
        try {
            // The flag is set only after the local write succeeds. If the write throws, the error
            // is recorded and swallowed and nothing is marked pending.
            localDataSource.updateCurrentUserPreferences(userPreferences)
            setNeedToUpdateUserPreferences(needToUpdateUserPreferences = true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun syncUserData() {
        // The two coroutines run separately. Usage and credits are fetched here and their results
        // are discarded by this method.
        coroutineScope.launch { SyncUserDataCoroutine(this@UserRepositoryImpl).invokeSuspend() }
        coroutineScope.launch {
            getMonthlyUsage()
            getUserAvailableCredits()
        }
    }

    /**
     * Starts a new check of whether the user's email is validated, cancelling any running one.
     */
    override fun startUserEmailValidationCheck() {
        // Cancelling first leaves at most one check running through this method.
        cancelUserEmailValidationCheck()
        emailValidationJob = coroutineScope.launch {
            refreshUser(forceRefresh = true)
        }
    }

    /**
     * Cancels the running check of whether the user email is validated.
     */
    override fun cancelUserEmailValidationCheck() {
        emailValidationJob?.cancel()
        emailValidationJob = null
    }

    suspend fun setOldUserPreferences(userPreferences: UserPreferences) {
        val user = getCurrentUser() ?: return
        // Writes under the current user's id without setting the pending flag here, so this method
        // itself queues no push.
        localDataSource.setUserPreferencesLocally(user.id, userPreferences)
    }

    override suspend fun getMonthlyUsage() =
        withContext(Dispatchers.IO) {
            remoteDataSource.getMonthlyUsage()
        }

    override suspend fun getUserAvailableCredits() =
        withContext(Dispatchers.IO) {
            remoteDataSource.getUserAvailableCredits()
        }

    override fun setNeedToUpdateUserPreferences(needToUpdateUserPreferences: Boolean) {
        if (userStore != null) {
            // apply() changes the in-memory value at once and writes to disk asynchronously, so a
            // read right after sees the new value.
            userStore.sharedPreferences.edit()
                .putBoolean("NEED_TO_UPDATE_USER_PREFERENCES", needToUpdateUserPreferences)
                .apply()
        }
    }

    internal suspend fun syncUserPreferencesData() {
        try {
            val needToSyncUserPreferences =
                userStore != null &&
                    userStore.sharedPreferences.getBoolean("NEED_TO_UPDATE_USER_PREFERENCES", false)
            if (needToSyncUserPreferences) {
                // Pushes the locally changed preferences to the server
                withContext(Dispatchers.IO) {
                    // If there is no user or no stored preferences, the flag stays set and the
                    // push is retried on a later call.
                    val user = getCurrentUser() ?: return@withContext
                    val userPreferences =
                        localDataSource.getUserPreferences(user.id) ?: return@withContext
                    remoteDataSource.updateCurrentUserPreferences(userPreferences)
                    // Cleared only after the remote call returns. If it throws, the flag stays set
                    // and the error is recorded by the catch below.
                    setNeedToUpdateUserPreferences(false)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override suspend fun updateCommunicationPreferences(
        type: Type,
        mode: Mode,
        enable: Boolean,
    ) {
        val user = getCurrentUser() ?: return
        val fetchedUserPreferences = user.userPreferences ?: return
        val currentPreferences = fetchedUserPreferences.communication

        val newCommunicationPreferences: CommunicationPreferences? =
            when (type) {
                Type.Activity -> {
                    when (mode) {
                        Mode.Email -> {
                            // For Activity and Updates, a flag that already equals enable ends the
                            // method with nothing saved or sent. Example: activity.email is true
                            // and enable is true, so the result is null and the method returns. If
                            // email is null and enable is false, null differs from false, so the
                            // flag is set to false.
                            val optIn = currentPreferences.activity.let {
                                if (it.email == enable) null else it
                            } ?: return
                            currentPreferences.copy(
                                activity = optIn.copy(email = enable),
                            )
                        }

                        Mode.Push -> {
                            val optIn = currentPreferences.activity.let {
                                if (it.push == enable) null else it
                            } ?: return
                            currentPreferences.copy(
                                activity = optIn.copy(push = enable),
                            )
                        }
                    }
                }

                Type.Updates -> {
                    when (mode) {
                        Mode.Email -> {
                            val optIn = currentPreferences.updates.let {
                                if (it.email == enable) null else it
                            } ?: return
                            currentPreferences.copy(
                                updates = optIn.copy(email = enable),
                            )
                        }

                        Mode.Push -> {
                            val optIn = currentPreferences.updates.let {
                                if (it.push == enable) null else it
                            } ?: return
                            currentPreferences.copy(
                                updates = optIn.copy(push = enable),
                            )
                        }
                    }
                }

                Type.Collaboration -> {
                    when (mode) {
                        Mode.Email -> {
                            // Collaboration may be missing. If it is missing or already equal to
                            // enable, the result is null and the block below is skipped, so again
                            // nothing is saved.
                            val optIn = currentPreferences.collaboration?.let {
                                if (it.email == enable) null else it
                            }
                            optIn?.let {
                                currentPreferences.copy(
                                    collaboration = it.copy(email = enable),
                                )
                            }
                        }

                        Mode.Push -> {
                            val optIn = currentPreferences.collaboration?.let {
                                if (it.push == enable) null else it
                            }
                            optIn?.let {
                                currentPreferences.copy(
                                    collaboration = it.copy(push = enable),
                                )
                            }
                        }
                    }
                }
            }

        // The changed preferences are saved locally and marked pending, then the remote send is
        // launched in the repository scope.
        newCommunicationPreferences?.let {
            val newUserPreferences =
                fetchedUserPreferences.copy(
                    communication = newCommunicationPreferences,
                )
            saveUserPreferencesLocally(newUserPreferences)
            // Sent at once; a failed send stays pending for the next sync.
            coroutineScope.launch { UpdateRemoteCurrentUserPreferencesCoroutine(this@UserRepositoryImpl).invokeSuspend() }
        }
    }
}
