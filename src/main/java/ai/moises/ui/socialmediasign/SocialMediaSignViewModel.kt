package ai.moises.ui.socialmediasign

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Handles the sign in actions.
 *
 * @param dispatcher [CoroutineDispatcher] coroutine context the email marketing update runs on.
 * @param authManager [AuthManagerImpl] AuthManager delegating auth requests to different entities.
 * @param userSharedPreferences [UserStore] stored user settings.
 *
 */
class SocialMediaSignViewModel(
    private val dispatcher: CoroutineDispatcher,
    internal val authManager: AuthManagerImpl,
    internal val userSharedPreferences: UserStore
) : ViewModel() {
    /**
     * Starts false, so observers see the switch off until the store's flow emits its first value.
     */
    internal val emailMarketingEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val emailMarketingEnabledLiveData: MutableLiveData<Boolean> = emailMarketingEnabled

    init {
        setupEnableEmailMarketingListener()
    }

    private fun setupEnableEmailMarketingListener() {
        viewModelScope.launch {
            // Collection lasts until the view model is cleared; postValue lets emissions from any
            // thread reach observers.
            (userSharedPreferences as UserSharedPreferencesImpl).booleanState.collect { isEnabled ->
                emailMarketingEnabled.postValue(isEnabled)
            }
        }
    }

    /**
     * Performs third party authentication as requested.
     *
     * @param authStrategyQualifier [AuthStrategyQualifier] AuthStrategyQualifier the strategy qualifier to be performed.
     * @param activity [AppCompatActivity] receiver of the third party auth result.
     *
     * @return [Unit]
     */
    fun performAuth(authStrategyQualifier: AuthStrategyQualifier, activity: AppCompatActivity) {
        // Tied to viewModelScope, so the request is cancelled if the view model is cleared first.
        viewModelScope.launch {
            performAuthBody(authStrategyQualifier, activity)
        }
    }

    fun onEmailMarkingSettingChanges(isEmailMarketingEnabled: Boolean) {
        // Runs on the injected dispatcher; the live data changes only when the store's flow emits,
        // not here.
        viewModelScope.launch(dispatcher) {
            authManager.updateEmailMarketingSetting(isEmailMarketingEnabled)
        }
    }
}
