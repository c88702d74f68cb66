/*
 * Sets showOfferingTierTab true only for two or more offerings. Null offerings or a single
 * offering yield false.
 */
package ai.moises.ui.premiumgate

import kotlinx.coroutines.flow.update

internal class PremiumGateViewModelShowOfferingTierTab(
  private val viewModel: PremiumGateViewModel
) {
  suspend fun invokeSuspend() {
    viewModel._uiState.update {
      it.copy(
        showOfferingTierTab =
          viewModel.offerings?.size?.compareTo(1)?.let { it > 0 } == true
      )
    }
  }
}
