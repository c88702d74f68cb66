/*
 * Starts loading account data in viewModelScope as soon as it is created. One coroutine collects
 * the current-user flow into a DispatchCollector built with this view model. A second coroutine
 * fetches monthly usage and then updates the subscription.
 */
package ai.moises.ui.accountinfo

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.AccountInfo
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resources.ResourceProvider

class AccountInfoViewModel(val userRepository: UserMarker, val resourceProvider: ResourceProvider) : ViewModel() {

  val mutableAccountInfo = MutableLiveData<List<AccountInfo>>(emptyList())
  val accountInfo: LiveData<List<AccountInfo>> get() = mutableAccountInfo
  var groupId: String = ""
  /**
   * Each cast requires userRepository to be a UserRepositoryImpl; any other UserMarker throws
   * ClassCastException.
   */
  init {
    viewModelScope.launch {
      (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect(DispatchCollector(this@AccountInfoViewModel, 10))
    }
    viewModelScope.launch {
      (userRepository as UserRepositoryImpl).getMonthlyUsage()
      (userRepository as UserRepositoryImpl).updateUserSubscription()
    }
  }
}
