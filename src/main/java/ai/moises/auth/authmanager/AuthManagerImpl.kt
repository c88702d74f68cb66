/*
 * Holds the app's authentication state in one StateFlow and drives sign-in, anonymous sign-in,
 * re-authentication and log-out. Sign-in flows, whether taken from a strategy or passed in, are
 * collected and each state they emit is written to _authState. The state-taking onAuthStateChanged
 * is the hub for strategy-driven sign-in: on a sign-in it identifies the user for analytics,
 * counts registrations, records first-login events and releases the weakly held strategy. Log-out
 * first waits for a loaded user, then resets each repository and cached pager, clears the stored
 * user and signs out of Google, Facebook and Twitter. Background work runs on a private supervisor
 * scope.
 */
package ai.moises.auth.authmanager

import ai.moises.analytics.AccountCreatedEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FirstMobileAppDeviceLoginEvent
import ai.moises.analytics.FirstMobileAppLoginEvent
import ai.moises.analytics.LoginEvent
import ai.moises.analytics.SecondAccountOnDeviceEvent
import ai.moises.analytics.ThirdAccountOnDeviceEvent
import ai.moises.auth.SignOption
import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.auth.authstrategy.FirebaseAuthStrategy
import ai.moises.auth.facebook.FacebookAuthProvider
import ai.moises.auth.facebook.FirebaseFacebookAuthStrategy
import ai.moises.auth.google.GoogleAuthProvider
import ai.moises.auth.google.GoogleAuthStrategy
import ai.moises.auth.twitter.TwitterAuthStrategy
import ai.moises.data.IdleState
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.model.UserAuthProvider
import ai.moises.data.repository.generalrepository.GeneralRepository
import ai.moises.data.repository.goalrepository.GoalRepository
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepository
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.notificationrepository.NotificationRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.AuthenticationCanceledException
import ai.moises.utils.CleanUserHelper
import androidx.fragment.app.FragmentActivity
import app.billing.EmailSignIn
import auth.SignInAction
import authstate.AuthCanceled
import authstate.AuthIdle
import authstate.AuthState
import authstate.AuthStateFailure
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import authstate.SignedOutStatus
import com.google.firebase.auth.FirebaseAuth
import dagger.Lazy
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import androidx.appcompat.app.AppCompatActivity

/**
 * Casts some injected interfaces to their Impl classes, so it expects those concrete
 * implementations to be bound.
 */
class AuthManagerImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val instrumentSkillRepository: InstrumentSkillRepository,
    private val goalRepository: GoalRepository,
    private val playlistRepository: PlaylistRepository,
    private val taskRepository: TaskRepository,
    private val generalRepository: Lazy<GeneralRepository>,
    private val dataUpdate: TaskDataUpdate,
    private val cleanUserHelper: CleanUserHelper,
    private val registrationCountSharedPreference: AppSharedPreferences,
    private val eventsSharedPreferences: TrackDurationPreferences,
) : AuthManager {

    /**
     * Starts as AuthStateLoading, so collectors see loading until the first real result is
     * written.
     */
    internal val _authState = MutableStateFlow<AuthState>(AuthStateLoading)

    // Authentication State Flow
    val authState: StateFlow<AuthState> = _authState

    // The strategy of the sign-in in progress, held weakly
    internal var authStrategyRef: WeakReference<FirebaseAuthStrategy>? = null

    // Supervisor Job
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns the same MutableStateFlow under a read-only SharedFlow type, so subscribers get the
     * latest state at once.
     */
    override val publicAuthState: SharedFlow<AuthState>
        get() = _authState

    private fun setAuthState(state: AuthState) {
        _authState.value = state
    }

    /**
     * Suspends until the analytics identify call has finished, because launch runs inside the
     * coroutineScope builder; a null userId does nothing.
     */
    override suspend fun onAuthStateChanged(userId: String?) {
        coroutineScope {
            userId?.let {
                launch {
                    AnalyticsManager.analyticsClient.identify(it, null)
                }
            }
        }
    }

    /**
     * A sign-in here always reports SIGN_IN with a null userId, so the userId-based steps in
     * onAuthStateChanged are skipped for it. A thrown exception is emitted as AuthStateFailure
     * instead of ending the flow with an error.
     */
    override fun reauthenticate(reauthStrategy: SignInAction): Flow<AuthState> = flow {
        try {
            emit(AuthStateLoading)
            reauthStrategy.signIn()
            emit(AuthStateSignIn(SignOption.SIGN_IN, null))
        } catch (exception: Exception) {
            emit(AuthStateFailure(exception))
        }
    }

    /**
     * catch only sees errors from the upstream flow. A cancellation becomes AuthCanceled and any
     * other Exception becomes AuthStateFailure; neither is rethrown.
     */
    override suspend fun performAuth(authFlow: Flow<AuthState>) {
        authFlow
            .catch { exception ->
                if (exception is AuthenticationCanceledException) {
                    setAuthState(AuthCanceled)
                } else {
                    (exception as? Exception)?.let { setAuthState(AuthStateFailure(it)) }
                }
            }
            .collect { setAuthState(it) }
    }

    /**
     * Signs in anonymously and publishes the resulting auth state
     */
    override suspend fun createAnonymousUser() {
        _authState.value = AuthStateLoading

        try {
            val firebaseAuth = FirebaseAuth.getInstance()
            // Read before signInAnonymously, because once the call returns the current user is
            // always set.
            val isAlreadySignedIn = firebaseAuth.currentUser != null
            val signInTask = firebaseAuth.signInAnonymously()

            // wait for signing
            val responseData = signInTask.await()

            // check if is a new user
            val isNewUser = responseData?.additionalUserInfo?.isNewUser ?: false

            // represent if is a sign up or sign in
            val signOption = if (isNewUser) SignOption.SIGN_UP else SignOption.SIGN_IN

            // When a user was already signed in before this call, SignedOutStatus is published
            // rather than a sign-in state.
            if (isAlreadySignedIn) {
                _authState.value = SignedOutStatus
            } else {
                _authState.value = AuthStateSignIn(
                    signOption = signOption,
                    userId = responseData?.user?.uid
                )
            }
        } catch (exception: Exception) {
            _authState.value = AuthStateFailure(exception)
            // Rethrown after AuthStateFailure is published, so the caller sees the error and
            // collectors see the state.
            throw exception
        }
    }

    /**
     * Suspends until the user flow emits a non-null user. If the flow completes without one, first
     * throws NoSuchElementException.
     */
    private suspend fun syncData() {
        userRepository.getCurrentUserAsFlow().filter {
            it != null
        }.first()
    }

    override suspend fun logOut(activity: FragmentActivity) {
        coroutineScope {
            // Runs before any reset, so log-out cannot start until a current user has been loaded.
            syncData()
            userRepository.resetUser()
            notificationRepository.clear()
            instrumentSkillRepository.reset()
            goalRepository.reset()

            val playlistRepositoryImpl = playlistRepository as PlaylistRepositoryImpl
            // Empties the playlists and cancels running jobs but keeps the scope usable for the
            // next user.
            playlistRepositoryImpl.reset()

            val taskRepositoryImpl = taskRepository as TaskRepositoryImpl
            // The pager is reset, then dropped, so the next library access builds a fresh one for
            // the new user.
            taskRepositoryImpl.libraryPager?.reset()
            taskRepositoryImpl.libraryPager = null

            generalRepository.get().clear()

            dataUpdate.reset()

            // Clears the stored user before the provider sign-outs that follow.
            cleanUserHelper.cleanCurrentUser(activity = activity)

            arrayOf(
                AuthStrategyQualifier.Google,
                AuthStrategyQualifier.Facebook,
                AuthStrategyQualifier.Twitter
            ).forEach { qualifier ->
                val authStrategy: FirebaseAuthStrategy? = when (qualifier) {
                    // Each provider strategy is built anew from the activity only to call signOut;
                    // no instance is kept.
                    AuthStrategyQualifier.Google -> GoogleAuthStrategy(GoogleAuthProvider(activity))
                    AuthStrategyQualifier.Facebook -> FirebaseFacebookAuthStrategy(FacebookAuthProvider(activity))
                    AuthStrategyQualifier.Twitter -> TwitterAuthStrategy(activity)
                    else -> null
                }
                authStrategy?.signOut()
            }

            // email strategies keep no session, so there is nothing to sign out
            arrayOf(AuthStrategyQualifier.EmailSingIn, AuthStrategyQualifier.EmailSignUp).forEach { qualifier ->
                when (qualifier) {
                    AuthStrategyQualifier.EmailSingIn -> UserAuthProvider.Companion
                    AuthStrategyQualifier.EmailSignUp -> UserAuthProvider.Companion
                    else -> Unit
                }
            }
        }
    }

    /**
     * Function to sync instrument skills and goals of the current user
     */
    private suspend fun syncUserData() {
        // With no current user it returns without syncing; skills and goals are then synced one
        // after the other for the same uuid.
        val userId = (userRepository as UserRepositoryImpl).getCurrentUser()?.uuid ?: return
        instrumentSkillRepository.syncData(userId = userId)
        goalRepository.syncData(userId = userId)
    }

    /**
     * Function to update the internal authorization state
     *
     * @param state State to be set
     */
    fun onAuthStateChanged(state: AuthState) {
        // Published before the side effects below, so collectors see the new state even if a later
        // step throws.
        _authState.value = state
        if (state is AuthStateSignIn) {
            state.userId?.let { userId ->
                coroutineScope.launch {
                    onAuthStateChanged(userId)
                }
            }
            if (state.signOption == SignOption.SIGN_UP) {
                // Register has been finished successfully.
                val sharedPreferences = registrationCountSharedPreference.sharedPreferences
                // commit writes synchronously, so the getInt below reads the new count. For
                // example, a second sign-up on the device takes the count from 1 to 2 and logs
                // SecondAccountOnDeviceEvent; the first sign-up (1) and the fourth and later (4+)
                // log no device event.
                sharedPreferences.edit()
                    .putInt("register_count", sharedPreferences.getInt("register_count", 0) + 1)
                    .commit()
                AnalyticsManager.instance.register(
                    AccountCreatedEvent(
                        welcomeOnboardingShowed = UserSharedPreferencesImpl.instance
                            ?.sharedPreferences?.getBoolean("WELCOME_ONBOARDING_SHOWED", false) ?: false,
                        installationInfo = UserSharedPreferencesImpl.instance?.getInstallationInfo()
                    )
                )
                val accountOnDeviceEvent = when (sharedPreferences.getInt("register_count", 0)) {
                    2 -> SecondAccountOnDeviceEvent.SECOND_ACCOUNT_ON_DEVICE
                    3 -> ThirdAccountOnDeviceEvent.THIRD_ACCOUNT_ON_DEVICE
                    else -> null
                }
                accountOnDeviceEvent?.let { AnalyticsManager.instance.register(it) }
            }
            state.userId?.let { userId ->
                val sharedPreferences = eventsSharedPreferences.tracksDurationSharedPreferences
                // Each userId is its own key, defaulting to true. The first sign-in for that user
                // flips it to false and logs the event once per user on this device.
                if (sharedPreferences.getBoolean(userId, true)) {
                    sharedPreferences.edit().putBoolean(userId, false).commit()
                    AnalyticsManager.instance
                        .register(FirstMobileAppLoginEvent.FIRST_MOBILEAPP_LOGIN)
                }
                // A single device-wide key, so this event is logged only on the first sign-in of
                // any user on this device.
                if (sharedPreferences.getBoolean("first_device_login", true)) {
                    sharedPreferences.edit().putBoolean("first_device_login", false).commit()
                    AnalyticsManager.instance
                        .register(FirstMobileAppDeviceLoginEvent.FIRST_MOBILEAPP_DEVICE_LOGIN)
                }
            }
            AnalyticsManager.instance.register(
                LoginEvent(
                    UserSharedPreferencesImpl.instance
                        ?.sharedPreferences?.getBoolean("WELCOME_ONBOARDING_SHOWED", false) ?: false,
                    UserSharedPreferencesImpl.instance?.getInstallationInfo()
                )
            )
            UserSharedPreferencesImpl.instance?.setUserFirstMixerOpen(true)
            // A finished sign-in releases the strategy: it is reset, then the weak reference is
            // cleared so this manager no longer holds it.
            authStrategyRef?.get()?.reset()
            authStrategyRef?.clear()
        } else if (state == AuthCanceled || state is AuthStateFailure) {
            // A cancel or failure releases the strategy the same way. Other states, such as
            // loading, leave it held.
            authStrategyRef?.get()?.reset()
            authStrategyRef?.clear()
        }
    }

    /** Keeps the user's choice of marketing emails, which the sign-up screens show. */
    fun updateEmailMarketingSetting(isEnabled: Boolean) {
        // When no UserSharedPreferencesImpl instance exists, the choice is not stored.
        UserSharedPreferencesImpl.instance?.booleanState?.value = isEnabled
    }

    /**
     * Function to perform authentication
     *
     * Do not give authentication strategy's ownership to this manager on
     * Cancel authentication or Failed authentication
     */
    suspend fun performAuth(authStrategy: FirebaseAuthStrategy) {
        try {
            // Held only weakly, so the caller must keep the strategy alive for the whole sign-in;
            // if it is collected, get returns null and nothing runs.
            authStrategyRef = WeakReference(authStrategy)
            UserSharedPreferencesImpl.instance
                ?.setLastAuthChoice(authStrategy.authProvider)
            // onEach runs before collect for each state, so user data is synced before
            // onAuthStateChanged publishes the sign-in.
            authStrategyRef
                ?.get()
                ?.performAuth()
                ?.onEach { state ->
                    // Sync user data once signed in
                    if (state is AuthStateSignIn) syncUserData()
                }
                ?.collect { onAuthStateChanged(it) }
        } catch (exception: Exception) {
            // Errors are turned into states and not rethrown, so callers learn the result only
            // through authState.
            if (exception is AuthenticationCanceledException) onAuthStateChanged(AuthCanceled)
            else onAuthStateChanged(AuthStateFailure(exception))
        }
    }

    /** Re-authenticates the user with the Google account picked in [activity]; the result reaches authState. */
    fun reauthenticate(activity: androidx.appcompat.app.AppCompatActivity) {
        // Returns at once. The Google sign-in runs on the manager's scope and its states go
        // through onAuthStateChanged.
        coroutineScope.launch { performAuth(GoogleAuthStrategy(GoogleAuthProvider(activity))) }
    }

    /*
     * Function to perform email and password re-authentication
     */
    fun reauthenticate(reauthStrategy: EmailSignIn): Flow<AuthState> {
        // The flow is cold: the sign-in runs only when it is collected.
        return flow {
            // Delegates to the SignInAction overload, so it emits loading, then a SIGN_IN state or
            // a failure.
            emitAll(reauthenticate(reauthStrategy as SignInAction))
        }
    }
}
