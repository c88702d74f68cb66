/*
 * Exposes a purchase state to observers and refreshes the user's subscription data. purchaseState
 * is a read-only view of mutableState, which this class never writes itself, and updateUser must
 * be called from a coroutine.
 */
package ai.moises.ui.restorepurchase

import ai.moises.data.dao.RefreshListsInteractor
import ai.moises.data.model.PurchaseState
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.purchase.PurchaseListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RestorePurchaseViewModel(
    val purchaseManager: PurchaseListener?,
    val refreshListsInteractor: RefreshListsInteractor,
    val userRepository: UserMarker,
) : ViewModel() {

    val mutableState = MutableLiveData<PurchaseState>()
    val purchaseState: LiveData<PurchaseState> = mutableState


    // Failures while refreshing the user are ignored.
    suspend fun updateUser() {
        // The cast needs userRepository to be a UserRepositoryImpl; if it is not, the thrown
        // exception is swallowed here too.
        runCatching {
            (userRepository as UserRepositoryImpl).updateUserSubscription()
        }
    }

}
