package ai.moises.domain.interactor.getFairUsageFormUrl

import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.repository.userrepository.UserRepository

internal class GetFairUsageFormUrlInteractorImpl(
  private val userRepository: UserRepository,
) {
  /**
   * Every occurrence of each placeholder is replaced. With no current user, [USER_ID] becomes an
   * empty string; a template without placeholders is returned unchanged.
   */
  suspend operator fun invoke(): String {
    // Get the base URL from remote config
    val baseUrl = FirebaseRemoteConfigClient.getRemoteConfig().getString("fair_usage_form")

    // Get user ID and monthly usage
    val userId = userRepository.getCurrentUserId().orEmpty()
    val monthlyUsage = userRepository.getMonthlyUsage().toString()

    // Replace placeholders with actual values
    return baseUrl
      .replace("[USER_ID]", userId)
      .replace("[MONTHLY_USAGE]", monthlyUsage)
  }
}
