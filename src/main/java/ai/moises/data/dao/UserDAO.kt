package ai.moises.data.dao

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.User.UserSubscription
import ai.moises.data.model.UserFeatureFlags
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import userlocal.UserDataSource

/**
 *  The UserDAO class provides access to user data, including the current user and their preferences.
 *
 *  @param context The context whose application context is used for accessing shared preferences.
 */
class UserDAO(context: Context) : UserDataSource {

    companion object {
        var instance: UserDAO? = null
    }

    private val sharedPreferences: UserDataSharedPreferences

    /* Flow that emits the current user. */
    private val currentUserFlow: MutableStateFlow<User?> = MutableStateFlow(null)

    private val defaultSeparationOptionFlow: MutableStateFlow<TaskSeparationType?> = MutableStateFlow(null)

    /* Each read-and-write of the current user runs alone (held on IO or Default threads only, never waiting
     * for the main thread): a refresh's merge landing after a preference change would put the old preferences back. */
    private val currentUserLock = Mutex()

    init {
        // Initialize shared preferences, reusing the shared instance if it already exists
        val applicationContext = context.applicationContext
        // Every UserDAO shares one preferences store.
        this.sharedPreferences = UserDataSharedPreferences.instance
            ?: UserDataSharedPreferences(applicationContext.applicationContext).also {
                UserDataSharedPreferences.instance = it
            }
    }

    private suspend fun updateAndEmit(user: User?) {
        // Update the mutable current user and save it to shared preferences.
        User.mutableCurrentUser.value = user
        // A null user is never written to shared preferences, so the last saved user stays on disk
        // while the flow and in-memory user become null.
        user?.let {sharedPreferences.saveUser(it)}
        // Emit the updated user to the flow.
        currentUserFlow.value = user
    }

    override suspend fun getCurrentUser(id: String?): User? {
        return withContext(Dispatchers.IO) {
            // Reuse the emitted user when it belongs to the requested uuid
            val emittedUser = currentUserFlow.value
            if (emittedUser != null && emittedUser.uuid == id) {
                return@withContext emittedUser
            }
            if (id == null) return@withContext null
            val currentUser = (sharedPreferences.getUser(id)) ?: return@withContext null
            return@withContext currentUser
        }
    }

    override suspend fun updateCurrentUser(user: User?, isError: Boolean): Unit = withContext(Dispatchers.IO) { currentUserLock.withLock {
        // Retrieve the current user.
        val currentUser = getCurrentUser(user?.uuid)
        // Update relevant properties of the current user based on the provided user object,
        // or fall back to the provided user when none is stored.
        val updatedUser = if (currentUser != null) {
            // Merge rules: email, display name, photo URL and monthly usage always take the
            // incoming values, even null. Email verification stays true once set. Groups reset to
            // empty when none are given. Other fields keep the stored value when the incoming one
            // is null.
            currentUser.copy(
                subscriptionActive = user?.subscriptionActive ?: currentUser.subscriptionActive,
                store = user?.store ?: currentUser.store,
                email = user?.email,
                displayName = user?.displayName,
                photoUrl = user?.photoUrl,
                emailVerified = currentUser.emailVerified == true || user?.emailVerified == true,
                monthlyUsage = user?.monthlyUsage,
                actionNeeded = user?.actionNeeded ?: currentUser.actionNeeded,
                featureFlags = user?.featureFlags ?: currentUser.featureFlags,
                createdAt = user?.createdAt ?: currentUser.createdAt,
                shouldIdentify = user?.shouldIdentify ?: currentUser.shouldIdentify,
                isPro = user?.isPro ?: currentUser.isPro,
                subscription = UserSubscription(
                    subscriptionPlan = user?.subscription?.subscriptionPlan
                        ?: currentUser.subscription?.subscriptionPlan,
                    billingCycle = user?.subscription?.billingCycle
                        ?: currentUser.subscription?.billingCycle,
                    subscriptionSource = user?.subscription?.subscriptionSource
                        ?: currentUser.subscription?.subscriptionSource,
                    subscriptionType = user?.subscription?.subscriptionType
                        ?: currentUser.subscription?.subscriptionType
                ),
                groups = user?.groups ?: listOf()
            )
        } else {
            // With no stored user, the incoming user is stored unchanged; null here clears the
            // current user.
            user
        }
        updateAndEmit(updatedUser)
        // Feature flags are published only on error, when none have been published yet, or when
        // the user is null (which clears them). Otherwise the first published flags stay in place
        // even though the stored user gets the new ones.
        if (isError || featureFlagsFlow.value == null || user == null) {
            featureFlagsFlow.value = user?.featureFlags
        }
    } }

    override suspend fun updateCurrentUserPreferences(uuid: String?, preferences: UserPreferences): Unit = withContext(Dispatchers.IO) { currentUserLock.withLock {
        val currentUser = getCurrentUser(uuid)
        // Preferences are dropped when no user is stored for this uuid.
        if (currentUser != null) {
            val updatedUser = currentUser.copy(preferences = preferences)
            updateAndEmit(updatedUser)
        }
    } }

    override suspend fun getCurrentUserAsFlow(id: String?): Flow<User?> {
        return withContext(Dispatchers.Default) {
            // Reads the user only while none was emitted or it lacks its pending actions, and
            // keeps the shared current user and this DAO's flow holding the same value. The one
            // flow is shared across all ids.
            if (currentUserFlow.value == null || User.currentUser.value?.actionNeeded == null) currentUserLock.withLock {
                val currentUser = getCurrentUser(id)
                User.mutableCurrentUser.value = currentUser
                currentUserFlow.value = currentUser
            }
            return@withContext currentUserFlow
        }
    }

    override suspend fun getDefaultSeparationOptionAsFlow(id: String?): Flow<TaskSeparationType?> {
        return withContext(Dispatchers.Default) {
            emitNewDefaultSeparationOption(id)
            return@withContext defaultSeparationOptionFlow
        }
    }

    override suspend fun saveDefaultSeparationOption(type: TaskSeparationType?, id: String) {
        sharedPreferences.setDefaultSeparationOption(id, type)
        // Re-reads the stored option so the flow reflects what was actually persisted.
        emitNewDefaultSeparationOption(id)
    }

    private suspend fun emitNewDefaultSeparationOption(id: String?) {
        defaultSeparationOptionFlow.emit(id?.let { sharedPreferences.getDefaultSeparationOption(it) })
    }

    private val featureFlagsFlow: MutableStateFlow<UserFeatureFlags?> = MutableStateFlow(null)
    val featureFlags = featureFlagsFlow
}
