package ai.moises.ui.usersettings

import ai.moises.auth.authmanager.AuthManager
import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.User
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.data.repository.playersettings.PlayerSettingsRepository
import ai.moises.data.repository.playersettings.PlayerSettingsType
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractor
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractor
import ai.moises.utils.UserPreferencesManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authstate.AuthStateSignIn
import kotlinx.coroutines.launch

/**
 * Exposes the signed-in user, offload state and default separation option to the settings screen.
 * Each source is collected in viewModelScope and stops when the ViewModel is cleared.
 */
class UserSettingsViewModel(private val playerSettingsRepository: PlayerSettingsRepository,
                            val userRepository: UserRepository,
                            val authManager: AuthManager,
                            val userPreferencesManager: UserPreferencesManager,
                            val taskOffloadInteractor: TaskOffloadInteractor,
                            val defaultSeparationOptionInteractor: DefaultSeparationOptionInteractor,
                            val featureConfigRepository: FeatureConfigRepository
) : ViewModel() {

    val mutableUser = MutableLiveData<User?>()
    val user: LiveData<User?> = mutableUser

    private val mutableOffloadState = MutableLiveData<OffloadState>()
    val offloadState: LiveData<OffloadState> = mutableOffloadState

    private val mutableDefaultSeparationOption = MutableLiveData<SeparationOption?>()
    val defaultSeparationOption: LiveData<SeparationOption?> = mutableDefaultSeparationOption

    init {
        // Each collector needs its own coroutine because collect suspends until its flow ends, so
        // one coroutine running them in turn would never reach the later ones.
        viewModelScope.launch { setupInitialUser() }
        viewModelScope.launch { setupUserUpdate() }
        viewModelScope.launch { setupOffloadStateUpdate() }
        viewModelScope.launch { getDefaultSeparationOptionAsFlow() }
    }

    private suspend fun setupInitialUser() {
        mutableUser.value = authManager.getCurrentUserWithRefresh()
    }

    private suspend fun setupUserUpdate() {
        authManager.publicAuthState.collect { authState ->
            when (authState) {
                is AuthStateSignIn -> mutableUser.value = authState.user
                else -> Unit
            }
        }
    }

    private suspend fun setupOffloadStateUpdate() {
        taskOffloadInteractor.hasCachedTasksFlow.collect { offloadState ->
            mutableOffloadState.value = offloadState
        }
    }

    private suspend fun getDefaultSeparationOptionAsFlow() {
        defaultSeparationOptionInteractor.getAsFlow()
            .collect {
                mutableDefaultSeparationOption.value = it
            }
    }

    /**
     * Reads User.currentUser, not the user LiveData. Without a user or uuid this returns fresh
     * default settings that are never saved.
     */
    fun getPlayerSettings() = User.currentUser.value?.uuid?.run {
        playerSettingsRepository.getPlayerSettings(this, PlayerSettingsType.GLOBAL)
    } ?: PlayerSettings()

    /**
     * Does nothing when there is no user uuid. Otherwise the callback mutates the loaded settings
     * in place and that same instance is saved as GLOBAL.
     */
    fun updatePlayerSettings(settingUpdate: (PlayerSettings) -> Unit) {
        User.currentUser.value?.uuid?.let { uuid ->
            getPlayerSettings().also(settingUpdate).run {
                playerSettingsRepository.savePlayerSettings(uuid, this, PlayerSettingsType.GLOBAL)
            }
        }
    }
}
