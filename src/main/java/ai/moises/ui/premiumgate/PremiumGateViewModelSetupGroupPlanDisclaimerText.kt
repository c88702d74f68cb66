/*
 * Writes a group-plan disclaimer into the UI state, only for a current user who is a group member
 * on the Premium or Pro plan. Every other case returns without touching the state.
 */
package ai.moises.ui.premiumgate

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.model.User
import kotlinx.coroutines.flow.update

internal class PremiumGateViewModelSetupGroupPlanDisclaimerText(
  private val viewModel: PremiumGateViewModel
) {
  suspend fun invokeSuspend() {
    // The cast throws ClassCastException if the repository is another implementation. A null user
    // or subscription ends the call.
    val subscription =
      ((viewModel.userRepository as ai.moises.data.repository.userrepository.UserRepositoryImpl).getCurrentUser() ?: return).subscription ?: return
    val subscriptionType = subscription.subscriptionType
    val subscriptionPlan = subscription.subscriptionPlan
    if (subscriptionType != User.UserSubscription.SubscriptionType.GroupMember) return
    val stringRes =
      when (subscriptionPlan) {
        User.SubscriptionPlan.Premium -> ai.moises.R.string.onboarding_screen_join_group_plan_name_premium
        User.SubscriptionPlan.Pro -> ai.moises.R.string.onboarding_screen_join_group_plan_name_premium_plus
        else -> null
      } ?: return
    val membershipPlanName = viewModel.resourceProvider.getString(stringRes).toString()
    // Injects the localized plan name into the disclaimer copy.
    viewModel._uiState.update {
      it.copy(
        groupPlanDisclaimerText =
          ai.moises.extension.StringUtils.replaceInjectableCopy(
            viewModel.resourceProvider.getString(ai.moises.R.string.onboarding_screen_join_group_disclaimer_premium)
              .toString(),
            membershipPlanName
          )
      )
    }
  }
}
