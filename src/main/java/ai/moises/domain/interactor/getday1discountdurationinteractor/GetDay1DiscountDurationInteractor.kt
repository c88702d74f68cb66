package ai.moises.domain.interactor.getday1discountdurationinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import java.util.concurrent.TimeUnit

class GetDay1DiscountDurationInteractor(
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
) {
    /**
     * How long after sign-up the day-one discount stays open, in milliseconds: the remote
     * available time in hours, or 24 hours when it is unset or not a number.
     */
    suspend operator fun invoke(): Long {
        val hours = getFeatureConfigAsyncInteractor(AppFeatureConfig.Day1DiscountOfferAvailableTime)
            ?.toString()
            ?.toLongOrNull()
            ?: DEFAULT_HOURS
        return TimeUnit.HOURS.toMillis(hours)
    }

    private companion object {
        const val DEFAULT_HOURS = 24L
    }
}
