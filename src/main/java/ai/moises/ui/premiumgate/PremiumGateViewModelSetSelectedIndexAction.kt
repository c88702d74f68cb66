/*
 * Selects a premium gate tab by index, then refilters the view model's offerings to that tab's
 * tier.
 */
package ai.moises.ui.premiumgate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PremiumGateViewModelSetSelectedIndexAction(
  private val viewModel: PremiumGateViewModel,
  private val index: Int
) {
  suspend fun invokeSuspend() {
    viewModel.setSelectedTab(index)
    // An out-of-range index throws here, after setSelectedTab has already run.
    val tabItem = PremiumGateViewModel.OfferingTabItem.entries[index]
    viewModel.viewModelScope.launch {
      viewModel.filterOfferingsByTier(tabItem.offeringTier)
    }
  }
}
