/*
 * Holds the user settings screen state as LiveData and flows, and edits the signed-in user's
 * global player settings. Its init block starts four coroutines in viewModelScope, each handed
 * this view model, so they run concurrently and stop when the view model is cleared. Player
 * settings are read and written under the current user's uuid with PlayerSettingsType.GLOBAL.
 */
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
import ai.moises.data.UploadState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Only playerSettingsRepository is private, so the other dependencies and the mutable LiveData
 * stay reachable by the package-level functions that init passes this view model to.
 */
class UserSettingsViewModel(private val playerSettingsRepository: PlayerSettingsRepository,
                            val userRepository: UserRepository,
                            val authManager: AuthManager,
                            val userPreferencesManager: UserPreferencesManager,
                            val taskOffloadInteractor: TaskOffloadInteractor,
                            val defaultSeparationOptionInteractor: DefaultSeparationOptionInteractor,
                            val featureConfigRepository: FeatureConfigRepository
) : ViewModel() {

    /**
     * Observers of user see whatever is set on mutableUser, since both name one object.
     */
    val mutableUser = MutableLiveData<User?>()
    val user: LiveData<User?> = mutableUser

    internal val mutableOffloadState = MutableLiveData<UploadState>()
    val offloadState: LiveData<UploadState> = mutableOffloadState

    /** The string resource of the default separation option's title. */
    internal val mutableDefaultSeparationOption = MutableLiveData<Int?>()
    val defaultSeparationOption: LiveData<Int?> = mutableDefaultSeparationOption

    init {
        viewModelScope.launch { setupInitialUser(this@UserSettingsViewModel) }
        viewModelScope.launch { setupUserUpdate(this@UserSettingsViewModel) }
        viewModelScope.launch { setupOffloadStateUpdate(this@UserSettingsViewModel) }
        viewModelScope.launch { collectDefaultSeparationOptionAsFlow(this@UserSettingsViewModel) }
    }

    /** Whether the signed-in user has the Pro plan; it follows User.currentUser. */
    val isProUserFlow: Flow<Boolean> = User.currentUser.map { it?.isPro == true }

    fun updatePushPreferencesBasedOnNotificationSettings() {
        viewModelScope.launch {
            // The fully qualified name calls the package-level function rather than this member of
            // the same name.
            ai.moises.ui.usersettings.updatePushPreferencesBasedOnNotificationSettings(this@UserSettingsViewModel)
        }
    }

    fun offloadAllSongs() = taskOffloadInteractor.offloadAllTasks()

    /**
     * Falls back to a new default PlayerSettings when there is no current user, no uuid, or the
     * lookup yields null.
     */
    fun getPlayerSettings() = User.currentUser.value?.uuid?.run {
        playerSettingsRepository.getPlayerSettings(this, PlayerSettingsType.GLOBAL)
    } ?: PlayerSettings()

    /**
     * Does nothing without a signed-in uuid; otherwise settingUpdate must change the loaded object
     * in place, since its return is Unit, and that same object is then saved back.
     */
    fun updatePlayerSettings(settingUpdate: (PlayerSettings) -> Unit) {
        User.currentUser.value?.uuid?.let { uuid ->
            getPlayerSettings().also(settingUpdate).run {
                playerSettingsRepository.savePlayerSettings(uuid, this, PlayerSettingsType.GLOBAL)
            }
        }
    }
}
