package ai.moises.auth.authmanager

import ai.moises.analytics.AnalyticsManager
import ai.moises.auth.SignOption
import ai.moises.auth.authstrategy.AuthStrategy
import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.auth.facebook.FacebookAuthStrategy
import ai.moises.auth.facebook.FacebookLoginHelper
import ai.moises.auth.google.GoogleAuthStrategy
import ai.moises.auth.google.GoogleSignInHelper
import ai.moises.auth.twitter.TwitterAuthStrategy
import ai.moises.data.IdleState
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.model.UserAuthProvider
import ai.moises.data.repository.generalrepository.GeneralRepository
import ai.moises.data.repository.goalrepository.GoalRepository
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepository
import ai.moises.data.repository.notificationrepository.NotificationRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.exception.AuthenticationCanceledException
import ai.moises.utils.CleanUserHelper
import androidx.fragment.app.FragmentActivity
import authstate.AuthCanceled
import authstate.AuthState
import authstate.AuthStateFailure
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import authstate.SignedOutStatus
import com.google.firebase.auth.FirebaseAuth
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import reauth.ReauthStrategy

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
) : AuthManager {

    /**
     * Starts as loading, so collectors wait for a real outcome. Equal consecutive states are
     * conflated and not re-emitted.
     */
    private val authState = MutableStateFlow<AuthState>(AuthStateLoading)

    /**
     * Exposed read-only so only this class can publish states.
     */
    override val publicAuthState: SharedFlow<AuthState>
        get() = authState

    private fun setAuthState(state: AuthState) {
        authState.value = state
    }

    override suspend fun onAuthStateChanged(userId: String?) {
        // Returns only after the identify call finishes. A null id does nothing.
        coroutineScope {
            userId?.let {
                launch {
                    AnalyticsManager.analyticsClient.identify(it, null)
                }
            }
        }
    }

    /**
     * Failures are emitted as a state rather than thrown. Success carries no user id.
     */
    override fun reauthenticate(reauthStrategy: ReauthStrategy): Flow<AuthState> = flow {
        try {
            emit(AuthStateLoading)
            reauthStrategy.performReauthentication()
            emit(AuthStateSignIn(SignOption.SIGN_IN, null))
        } catch (exception: Exception) {
            emit(AuthStateFailure(exception))
        }
    }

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
        authState.value = AuthStateLoading

        try {
            val firebaseAuth = FirebaseAuth.getInstance()
            val isAlreadySignedIn = firebaseAuth.currentUser != null
            // Checked before signing in, so it reflects the session that existed before this call.
            val signInTask = firebaseAuth.signInAnonymously()

            // wait for signing
            val responseData = signInTask.await()

            // check if is a new user
            val isNewUser = responseData?.additionalUserInfo?.isNewUser ?: false

            // represent if is a sign up or sign in
            val signOption = if (isNewUser) SignOption.SIGN_UP else SignOption.SIGN_IN

            // With a prior session, SignedOutStatus is published instead of a sign-in, although
            // the anonymous sign-in still ran.
            if (isAlreadySignedIn) {
                authState.value = SignedOutStatus
            } else {
                authState.value = AuthStateSignIn(
                    signOption = signOption,
                    userId = responseData?.user?.uid
                )
            }
        } catch (exception: Exception) {
            authState.value = AuthStateFailure(exception)
            // Published for observers and rethrown so the caller also sees the failure.
            throw exception
        }
    }

    private suspend fun syncData() {
        // Suspends until a non-null user is emitted. If none ever is, logOut never continues.
        userRepository.currentUser.filter {
            it != null
        }.first()
    }

    override suspend fun logOut(activity: FragmentActivity) {
        coroutineScope {
            // Resetting only starts once a user is loaded.
            syncData()
            userRepository.reset()
            notificationRepository.clear()
            instrumentSkillRepository.reset()
            goalRepository.reset()

            // Requires the concrete implementation. Any other binding makes this cast throw.
            val playlistRepositoryImpl = playlistRepository as PlaylistRepositoryImpl
            // postValue delivers the empty list later on the main thread, not immediately.
            playlistRepositoryImpl.playlists.postValue(emptyList())
            playlistRepositoryImpl.loadState.value = IdleState
            playlistRepositoryImpl.refreshState.value = IdleState
            playlistRepositoryImpl.currentPage = null
            // Cancels running jobs but keeps the scope usable for the next user.
            playlistRepositoryImpl.scope.coroutineContext.cancelChildren()

            val taskRepositoryImpl = taskRepository as TaskRepositoryImpl
            taskRepositoryImpl.paginationHandler?.cancel()
            taskRepositoryImpl.paginationHandler = null

            // The first get() creates the repository if nothing has used it yet.
            generalRepository.get().reset()

            dataUpdate.pendingUpdates.clear()
            dataUpdate.tasks.postValue(emptyList())
            dataUpdate.scope.coroutineContext.cancelChildren()

            // Runs after every repository is cleared.
            cleanUserHelper.cleanCurrentUser(activity = activity)

            arrayOf(
                AuthStrategyQualifier.Google,
                AuthStrategyQualifier.Facebook,
                AuthStrategyQualifier.Twitter
            ).forEach { qualifier ->
                val authStrategy: AuthStrategy? = when (qualifier) {
                    // Each strategy is built against this activity only to sign out of that
                    // provider.
                    AuthStrategyQualifier.Google -> GoogleAuthStrategy(GoogleSignInHelper(activity))
                    AuthStrategyQualifier.Facebook -> FacebookAuthStrategy(FacebookLoginHelper(activity))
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
}
