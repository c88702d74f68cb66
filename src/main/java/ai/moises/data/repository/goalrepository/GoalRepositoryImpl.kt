/*
 * Keeps a user's goals in a local store and syncs them with a remote one, reporting progress
 * through a session-state flow. Adding or removing a goal writes locally and raises a flag kept in
 * shared preferences, so the flag persists between calls. syncData reads that flag and either
 * pushes the local list up or pulls the remote list down. A mutex orders local edits against the
 * pull's check-and-write and against the push. Each sync sets StoppedSession, then PausedSession
 * on completion or DataFailed on a caught error.
 */
package ai.moises.data.repository.goalrepository

import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.Goal
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.SynchronizationException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GoalRepositoryImpl(
    internal val localDataSource: ForwardingGoalLocalDataSource,
    private val remoteDataSource: ForwardingGoalRemoteDataSource
) {
    private companion object {
        // Raised while local goal edits wait to be uploaded.
        const val NEED_TO_SYNC_KEY = "NEED_TO_UPDATE_GOALS_LIST"
    }

    internal val stateFlow = MutableStateFlow<SessionState>(ActiveSession.instance)
    internal val userStore: UserSharedPreferencesImpl? get() = UserSharedPreferencesImpl.instance
    /**
     * SupervisorJob keeps one failed sync launch from cancelling the scope, so later syncData
     * calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dataState: StateFlow<SessionState> = stateFlow
    // A local edit and a pull's flag check and write run one at a time: a pull that fetched before an edit
    // sees its raised flag and does not write the older remote list over it.
    private val localEdits = Mutex()

    /**
     * The local insert and raising the flag happen together under the lock, so a pull cannot write
     * between them. The flag is raised only if the insert succeeds. A failure is sent to
     * Crashlytics and published as DataFailed instead of being thrown.
     */
    suspend fun addGoal(userId: String, newGoal: Goal) = localEdits.withLock {
        try {
            localDataSource.delegate.addGoal(userId, newGoal)
            setNeedToSyn(true)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            stateFlow.value = DataFailed(exception)
        }
    }

    suspend fun getAllGoalsAsFlow(
        userId: String
    ): Flow<List<Goal>> = withContext(Dispatchers.IO) {
        GetAllGoalsAsFlowLambda(this@GoalRepositoryImpl, userId).invoke()
    }

    /**
     * Works like addGoal, except that a failure is only published as DataFailed and is not sent to
     * Crashlytics.
     */
    suspend fun removeGoal(userId: String, oldGoal: Goal) = localEdits.withLock {
        try {
            localDataSource.delegate.removeGoal(userId, oldGoal)
            setNeedToSyn(true)
        } catch (exception: Exception) {
            stateFlow.value = DataFailed(exception)
        }
    }

    suspend fun reset() {
        withContext(Dispatchers.IO) {
            localDataSource.delegate.reset()
        }
        // The state returns to its initial ActiveSession only after reset completes.
        stateFlow.value = ActiveSession.instance
    }

    suspend fun setNeedToSyn(value: Boolean) {
        withContext(Dispatchers.IO) {
            // Without a user store nothing is written.
            userStore?.sharedPreferences?.edit()?.putBoolean(NEED_TO_SYNC_KEY, value)?.apply()
        }
    }

    /**
     * Returns at once; the result shows only through dataState. If the flag is true, the local
     * list is pushed. If it is false, or there is no user store, the remote list is pulled.
     */
    fun syncData(userId: String) {
        scope.launch {
            val needToSync = withContext(Dispatchers.IO) {
                userStore?.sharedPreferences?.getBoolean(NEED_TO_SYNC_KEY, false) ?: false
            }

            if (needToSync) {
                updateRemoteData(userId = userId)
            } else {
                updateLocalData(userId = userId)
            }
        }
    }

    /**
     * The fetch runs outside the lock, so edits are not held up by the remote call. The flag is
     * read again under the lock because an edit may have raised it after syncData checked it. A
     * null remote list skips the write but still ends in PausedSession.
     */
    internal suspend fun updateLocalData(userId: String) {
        stateFlow.value = StoppedSession.instance

        remoteDataSource.delegate
            .getGoals()
            ?.let { goals ->
                localEdits.withLock {
                    val needToSync = withContext(Dispatchers.IO) {
                        userStore?.sharedPreferences?.getBoolean(NEED_TO_SYNC_KEY, false) ?: false
                    }

                    // Local changes still pending upload must not be overwritten by remote data
                    if (!needToSync) {
                        localDataSource.delegate
                            .updateAllGoals(goals, userId)
                    }
                }
            }

        stateFlow.value = PausedSession.instance
    }

    /**
     * The flag is raised before the upload, so an upload that throws leaves it set and the next
     * syncData pushes again. It is cleared only after saveGoals returns. Holding the lock across
     * the upload makes an edit made meanwhile wait, then raise the flag again after it is cleared.
     */
    internal suspend fun updateRemoteData(userId: String) {
        try {
            stateFlow.value = StoppedSession.instance

            localEdits.withLock {
                setNeedToSyn(value = true)

                localDataSource.delegate
                    .getAllGoalsByUUID(userId)
                    .let { goals ->
                        remoteDataSource.delegate
                            .saveGoals(goals = goals)
                    }

                setNeedToSyn(value = false)
            }

            stateFlow.value = PausedSession.instance
        } catch (exception: HttpException) {
            // An HttpException is wrapped with its message and cause. Other exceptions are
            // recorded and published as they are.
            val cause = SynchronizationException(
                message = exception.message,
                cause = exception.cause
            )

            FirebaseCrashlytics.getInstance().recordException(cause)

            stateFlow.value = DataFailed(cause)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)

            stateFlow.value = DataFailed(exception)
        }
    }
}

/** Callers name the repository by its interface name. */
typealias GoalRepository = GoalRepositoryImpl
