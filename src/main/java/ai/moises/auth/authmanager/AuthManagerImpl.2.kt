package ai.moises.auth.authmanager

import ai.moises.analytics.AccountCreatedEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FirstMobileAppDeviceLoginEvent
import ai.moises.analytics.FirstMobileAppLoginEvent
import ai.moises.analytics.LoginEvent
import ai.moises.analytics.SecondAccountOnDeviceEvent
import ai.moises.analytics.ThirdAccountOnDeviceEvent
import ai.moises.auth.SignOption
import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.AuthenticationCanceledException
import ai.moises.utils.CleanUserHelper

import app.billing.EmailSignIn

import authstate.AuthCanceled
import authstate.AuthIdle
import authstate.AuthState
import authstate.AuthStateFailure
import authstate.AuthStateSignIn

import ui.AuthResultListener

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class AuthManagerImpl(
    private val registrationCountSharedPreference: AppSharedPreferences,
    private val eventsSharedPreferences: TrackDurationPreferences,
    private val userRepository: UserMarker,
    private val instrumentSkillRepository: InstrumentSkillRepositoryImpl,
    private val goalRepository: GoalRepositoryImpl,
    private val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker,
    private val generalRepository: dagger.internal.a_2,
    private val dataUpdate: TaskDataUpdate,
    private val cleanUserHelper: CleanUserHelper,
    private val notificationRepository: NotificationEventMarker
) {

    // Private Members
    private var authStrategyRef: WeakReference<FirebaseAuthStrategy>? = null

    // Supervisor Job
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Private Authentication State
    private val _authState = MutableStateFlow<AuthState>(AuthIdle)

    // Authentication State Flow
    val authState: StateFlow<AuthState> = _authState

    /**
     * Function to sync instrument skills and goals of the current user
     */
    private suspend fun syncData() {
        // Without a current user, sync is skipped.
        val userId = (userRepository as UserRepositoryImpl).getCurrentUser()?.uuid ?: return
        instrumentSkillRepository.syncData(userId = userId)
        goalRepository.syncData(userId = userId)
    }

    /**
     * Wrapper to perform logout
     */
    fun logOut(activity: AuthResultListener) {
        // Sign-out runs in the background, and user data is invalidated only after performSignOut
        // returns.
        coroutineScope.launch {
            userRepository.performSignOut(activity)
            cleanUserHelper.doInvalidateUser()
        }
    }

    /**
     * Function to update the internal authorization state
     *
     * @param state State to be set
     */
    fun onAuthStateChanged(state: AuthState) {
        // The state is published before any side effects run.
        _authState.value = state
        if (state is AuthStateSignIn) {
            // identifyUser runs asynchronously and is not awaited, so it may finish after the
            // analytics events below.
            state.userId?.let { userId ->
                coroutineScope.launch {
                    identifyUser(userId)
                }
            }
            if (state.signOption == SignOption.SIGN_UP) {
                // Register has been finished successfully.
                val sharedPreferences = registrationCountSharedPreference.sharedPreferences
                // commit() writes synchronously, so the read below sees the incremented count.
                sharedPreferences.edit()
                    .putInt("register_count", sharedPreferences.getInt("register_count", 0) + 1)
                    .commit()
                AnalyticsManager.getInstance().register(
                    AccountCreatedEvent(
                        didUserSeeOnboarding = UserSharedPreferencesImpl.getInstance()
                            ?.sharedPreferences?.getBoolean("WELCOME_ONBOARDING_SHOWED", false) ?: false,
                        installationInfo = UserSharedPreferencesImpl.getInstance()?.getInstallationInfo()
                    )
                )
                // The count is read after the increment: the first sign-up gives 1 (no event), the
                // second gives 2 and the third gives 3; later sign-ups send nothing.
                val accountOnDeviceEvent = when (sharedPreferences.getInt("register_count", 0)) {
                    2 -> SecondAccountOnDeviceEvent.SECOND_ACCOUNT_ON_DEVICE
                    3 -> ThirdAccountOnDeviceEvent.THIRD_ACCOUNT_ON_DEVICE
                    else -> null
                }
                accountOnDeviceEvent?.let { AnalyticsManager.getInstance().register(it) }
            }
            state.userId?.let { userId ->
                val sharedPreferences = eventsSharedPreferences.sharedPreferences
                // The key is the user id itself, defaulting to true, so this event fires once per
                // user on this device; the flag is cleared before the event is sent.
                if (sharedPreferences.getBoolean(userId, true)) {
                    sharedPreferences.edit().putBoolean(userId, false).commit()
                    AnalyticsManager.getInstance()
                        .register(FirstMobileAppLoginEvent.FIRST_MOBILEAPP_LOGIN)
                }
                // This flag is device-wide, so it fires once for the first user who signs in here.
                if (sharedPreferences.getBoolean("first_device_login", true)) {
                    sharedPreferences.edit().putBoolean("first_device_login", false).commit()
                    AnalyticsManager.getInstance()
                        .register(FirstMobileAppDeviceLoginEvent.FIRST_MOBILEAPP_DEVICE_LOGIN)
                }
            }
            AnalyticsManager.getInstance().register(
                LoginEvent(
                    UserSharedPreferencesImpl.getInstance()
                        ?.sharedPreferences?.getBoolean("WELCOME_ONBOARDING_SHOWED", false) ?: false,
                    UserSharedPreferencesImpl.getInstance()?.getInstallationInfo()
                )
            )
            UserSharedPreferencesImpl.getInstance()?.setUserFirstMixerOpen(true)
            authStrategyRef?.get()?.reset()
            authStrategyRef?.clear()
        } else if (state == AuthCanceled || state is AuthStateFailure) {
            authStrategyRef?.get()?.reset()
            authStrategyRef?.clear()
        }
    }

    /**
     * Function to perform authentication
     *
     * Do not give authentication strategy's ownership to this manager on
     * Cancel authentication or Failed authentication
     */
    suspend fun performAuth(authStrategy: FirebaseAuthStrategy) {
        try {
            // The manager holds the strategy only weakly, so it never keeps it alive; the
            // reference is reset and cleared after sign-in, cancel or failure.
            authStrategyRef = WeakReference(authStrategy)
            UserSharedPreferencesImpl.getInstance()
                ?.setLastAuthChoice(authStrategy.getAuthProvider())
            authStrategyRef
                ?.get()
                ?.performAuth()
                ?.onEach { state ->
                    // Sync user data once signed in
                    if (state is AuthStateSignIn) syncData()
                }
                ?.collect { onAuthStateChanged(it) }
        } catch (exception: Exception) {
            // A cancel exception becomes AuthCanceled, and any other exception becomes
            // AuthStateFailure; both paths reset and clear the strategy reference.
            if (exception is AuthenticationCanceledException) onAuthStateChanged(AuthCanceled)
            else onAuthStateChanged(AuthStateFailure(exception))
        }
    }

    /*
     * Function to perform email and password re-authentication
     */
    fun reauthenticate(reauthStrategy: EmailSignIn): Flow<AuthState> {
        // The flow is cold: changeEmailAuth is called only when it is collected.
        return flow {
            emitAll(reauthStrategy.changeEmailAuth())
        }
    }
}
