/*
 * Holds state for the notification settings screen. On creation it starts loading a user
 * preferences snapshot in a coroutine and reads the collaboration-request feature flag directly.
 * Both values are exposed as read-only LiveData backed by private mutable fields.
 */
package ai.moises.ui.notificationsettings

import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.utils.UserPreferencesManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UserNotificationsCenterViewModel(
    val userPreferencesManager: UserPreferencesManager,
    val notificationUtils: NotificationUtils,
    featureConfigRepository: FeatureConfigSource
) : ViewModel() {

    private val _collaborationRequestEnabled = MutableLiveData<Boolean>()
    private val _preferences = MutableLiveData<UserPreferences>()
    val preferences: LiveData<UserPreferences> = _preferences
    val collaborationRequestEnabled: LiveData<Boolean> = _collaborationRequestEnabled

    init {
        setupUserPreferencesData()
        val config = AppFeatureConfig.CollaborationNotificationRequestOnMobile
        val key = config.key
        val fallback = config.value
        // The source passed in must be a FeatureConfigRepositoryImpl for this cast to succeed. The
        // flag is looked up by its key, with the config's own value as the fallback. It is
        // assigned synchronously inside init, while preferences arrive whenever the launched
        // coroutine completes.
        _collaborationRequestEnabled.value =
            (featureConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(key, fallback) as Boolean?
    }

    private fun setupUserPreferencesData() {
        viewModelScope.launch {
            val preferences = userPreferencesManager.savePreferencesSnapshot()
            // A null snapshot leaves preferences unset, so observers receive nothing rather than a
            // null value.
            if (preferences != null) {
                _preferences.value = preferences
            }
        }
    }
}
