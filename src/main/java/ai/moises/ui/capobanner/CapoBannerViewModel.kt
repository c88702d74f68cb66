/*
 * Records in CapoDataStore that the Capo banner was shown.
 */
package ai.moises.ui.capobanner

import ai.moises.data.sharedpreferences.datastore.CapoDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CapoBannerViewModel(
    val capoDataStore: CapoDataStore
) : ViewModel() {

    fun markWasShown() {
        // Returns at once, while the write runs in viewModelScope and is cancelled if the
        // ViewModel is cleared before it finishes.
        viewModelScope.launch {
            capoDataStore.markCapoBannerWasShow()
        }
    }
}
