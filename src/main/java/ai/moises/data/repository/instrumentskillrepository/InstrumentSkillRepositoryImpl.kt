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

    suspend fun getAllInstrumentsSkills(userId: String) = withContext(Dispatchers.IO) {
        localDataSource.getAllSkillsAsFlow(userId)
    }

    suspend fun updateOrAddInstrumentSkill(userId: String, instrumentSkill: InstrumentSkill) {
        withContext(Dispatchers.IO) {
            localDataSource.updateOrAdd(userId, instrumentSkill)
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

    /**
     * Returns once the job is launched. Callers never wait for the sync or see its failures.
     */
    suspend fun syncData(userId: String) {
        coroutineScope.launch {
            // An empty user id wipes local skills instead of fetching remote ones.
            if (userId.isEmpty()) {
                localDataSource.clear()
            } else {
                localDataSource.replaceAll(
                    remoteDataSource.getInstrumentSkills().orEmpty(), userId
                )
                // The sync flag is cleared only after the remote list has replaced the local data.
                syncState.update {
                    ActiveSession.instance.also {
                        setNeedToSyncData(false)
                    }
                }
            }
        }
    }
}

/** Callers name the repository by its interface name. */
typealias InstrumentSkillRepository = InstrumentSkillRepositoryImpl
