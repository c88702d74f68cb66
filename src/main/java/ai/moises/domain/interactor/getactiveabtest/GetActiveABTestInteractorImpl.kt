/*
 * Picks the active A/B test for the current user by reading feature flags. The trial counts only
 * when its flag is on and the purchase manager has both yearly and monthly trial offerings. The
 * price test follows its flag alone. The Day 1 discount needs its flag plus a non-Pro user whose
 * account is younger than the discount duration. All three checks run up front, then a fixed
 * priority picks the result, falling back to the default test.
 */
package ai.moises.domain.interactor.getactiveabtest

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.getday1discountdurationinteractor.GetDay1DiscountDurationInteractor
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.RevenueCatPurchaseManager
import kotlin.math.abs

class GetActiveABTestInteractorImpl(
  private val purchaseManager: PurchaseListener,
  private val featureConfigRepository: FeatureConfigRepository,
  private val userRepository: UserRepository,
  private val getDay1DiscountDurationInteractor: GetDay1DiscountDurationInteractor,
  private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
) {
  suspend operator fun invoke(): ActiveAbTest {
    val isTrialAvailable = isTrialAvailable()
    val isPriceTestAvailable = featureConfigRepository.getFeatureConfig<Boolean>(
      AppFeatureConfig.PriceTest.key,
      AppFeatureConfig.PriceTest.defaultValue
    )
    val isDay1Available = isDay1DiscountEnabled()
    // If trial is available, return ActiveAbTestTrial
    return when {
      isTrialAvailable -> ActiveAbTestTrial.INSTANCE
      isPriceTestAvailable -> ActiveAbTestPrice.INSTANCE
      !isDay1Available -> {
        ActiveAbTestDefault.INSTANCE
      }

      else -> {
        val offeringId: String = getFeatureDay1DiscountOfferingId()
        Day1DiscountOffer(offeringId)
      }
    }
  }

  private suspend fun getFeatureDay1DiscountOfferingId(): String {
    // A null config value falls back to the flag's declared default offering ID.
    val id = getFeatureConfigAsyncInteractor(AppFeatureConfig.Day1DiscountOfferId) as String?
    return id ?: AppFeatureConfig.Day1DiscountOfferId.defaultValue as String
  }

  private suspend fun isDay1DiscountEnabled(): Boolean {
    val isEnabled: Boolean = featureConfigRepository.getFeatureConfig(
      AppFeatureConfig.Day1Offer.key,
      AppFeatureConfig.Day1Offer.defaultValue
    )
    return isEnabled and isUserEligible()
  }

  private suspend fun isTrialAvailable(): Boolean {
    val isTrialEnabled: Boolean = featureConfigRepository.getFeatureConfig(
      AppFeatureConfig.Trial.key,
      AppFeatureConfig.Trial.defaultValue
    )
    // The listener is cast to RevenueCatPurchaseManager to reach its trial-offering check; any
    // other PurchaseListener type makes the cast throw.
    val yearlyAndMonthlyAvailable = (purchaseManager as RevenueCatPurchaseManager).hasYearlyAndMonthlyTrialOfferings()
    return isTrialEnabled and yearlyAndMonthlyAvailable
  }

  private suspend fun isUserEligible(): Boolean {
    // No signed-in user or a Pro user is never eligible.
    val user = userRepository.getCurrentUser() ?: return false
    return if (user.isPro) {
      false
    } else {
      // A missing creation date counts as 0, so the elapsed time becomes the full current epoch
      // milliseconds. Example: an account created 3,600,000 ms ago with a duration of 86,400,000
      // gives 3,600,000 < 86,400,000, so the user is eligible; abs keeps future creation dates
      // positive.
      val createdAtInMillis = user.createdAt?.time ?: 0L
      val isWithinTimeframe = abs(
        System.currentTimeMillis() - createdAtInMillis
      ) < getDay1DiscountDurationInteractor()
      return isWithinTimeframe
    }
  }
}
