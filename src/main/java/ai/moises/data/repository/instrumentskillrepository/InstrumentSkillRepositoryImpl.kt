package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.ActiveSession
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class InstrumentSkillRepositoryImpl(
    private val localDataSource: InstrumentSkillLocalServiceWrapper,
    private val remoteDataSource: InstrumentSkillRemoteServiceWrapper
) {

    private val userStore = UserSharedPreferencesImpl.instance
    private val syncState = MutableStateFlow(ActiveSession.instance)
    /**
     * SupervisorJob keeps one failed sync from cancelling later launches in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // A local edit and a pull's flag check and write run one at a time (as in GoalRepositoryImpl): a pull that
    // started before an edit sees its raised flag, or, once a push has lowered the flag, the edit's count, and
    // does not write the older remote list over it.
    private val localEdits = Mutex()
    @Volatile
    private var localEditCount = 0

    suspend fun getAllInstrumentsSkills(userId: String) = withContext(Dispatchers.IO) {
        localDataSource.getAllSkillsAsFlow(userId)
    }

    suspend fun updateOrAddInstrumentSkill(userId: String, instrumentSkill: InstrumentSkill) {
        withContext(Dispatchers.IO) {
            localEdits.withLock {
                // As with goals, the edit waits to be pushed: the sync sends it instead of pulling. The flag is
                // raised before the write, whose new list starts the onboarding's sync.
                setNeedToSyncData(true)
                localEditCount++
                localDataSource.updateOrAdd(userId, instrumentSkill)
            }
            syncData(userId)
        }
    }

    suspend fun reset() {
        resetLocalDataSourceFlow()
        syncState.value = ActiveSession.instance
    }

    private suspend fun resetLocalDataSourceFlow() {
        withContext(Dispatchers.IO) {
            localDataSource.clear()
        }
    }

    val syncStateFlow = syncState

    private suspend fun setNeedToSyncData(needToSync: Boolean) {
        withContext(Dispatchers.IO) {
            userStore?.setNeedToSyncData(needToSync)
        }
    }

    private fun needToSyncData() = userStore?.getBoolean("NEED_TO_UPDATE_INSTRUMENTS_SKILLS_LIST", false) == true

    /**
     * Returns once the job is launched. Callers never wait for the sync or see its failures.
     */
    suspend fun syncData(userId: String) {
        coroutineScope.launch {
            val editsBefore = localEditCount
            // An empty user id wipes local skills instead of fetching remote ones.
            if (userId.isEmpty()) {
                localDataSource.clear()
            } else if (needToSyncData()) {
                remoteDataSource.saveInstrumentSkills(localDataSource.getAllSkills(userId))
                // An edit made while this push ran keeps the flag raised, so it is pushed, not pulled over.
                localEdits.withLock { if (localEditCount == editsBefore) setNeedToSyncData(false) }
            } else {
                val remoteSkills = remoteDataSource.getInstrumentSkills().orEmpty()
                // Local edits still waiting to be pushed are not overwritten by the remote list.
                localEdits.withLock {
                    if (needToSyncData() || localEditCount != editsBefore) return@launch
                    localDataSource.replaceAll(
                        remoteSkills, userId
                    )
                    // The sync flag is cleared only after the remote list has replaced the local data.
                    setNeedToSyncData(false)
                }
                syncState.update {
                    ActiveSession.instance
                }
            }
        }
    }
}

/** Callers name the repository by its interface name. */
typealias InstrumentSkillRepository = InstrumentSkillRepositoryImpl
