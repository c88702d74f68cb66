package ai.moises.domain.interactor.getday1discountdurationinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor

class GetDay1DiscountDurationInteractor(
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
) {
    /**
     * How long after sign-up the day-one discount stays open, in milliseconds, as the remote
     * config gives it (its callers compare it with elapsed milliseconds); the config's default
     * when it is unset or not a number.
     */
    suspend operator fun invoke(): Long =
        // The flag cache keeps a value of another type as the server sent it (FeatureConfigMapper),
        // which the typed read refuses with a ClassCastException: that too gives the default.
        runCatching { getFeatureConfigAsyncInteractor(AppFeatureConfig.Day1DiscountOfferAvailableTime) }.getOrNull()
            ?.toString()
            ?.toLongOrNull()
            ?: AppFeatureConfig.Day1DiscountOfferAvailableTime.defaultValue
}
