/*
 * Emits the milliseconds left in the day-one offer window, counted from the current user's
 * creation time. A disabled flag or a pro user yields a single 0, and no current user ends the
 * flow with nothing emitted. Otherwise it ticks about once a second and ends with 0.
 */
package ai.moises.domain.interactor.getdayoneofferremainingtime

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getday1discountdurationinteractor.GetDay1DiscountDurationInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDayOneOfferRemainingTimeImpl(
    private val userRepository: UserRepositoryImpl,
    private val featuresConfigRepository: FeatureConfigRepositoryImpl,
    private val getDay1DiscountDurationInteractor: GetDay1DiscountDurationInteractor,
) {

    operator fun invoke(): Flow<Long> = flow {
        val day1Offer = AppFeatureConfig.Day1Offer
        val isEnabled =
            featuresConfigRepository.getFeatureConfig(day1Offer.key, day1Offer.defaultValue) as Boolean
        if (!isEnabled) {
            emit(value = 0)
            return@flow
        }
        val user = userRepository.getCurrentUser() ?: return@flow
        if (user.isPro) {
            emit(value = 0)
            return@flow
        }

        // A missing creation time becomes 0, so the elapsed time spans everything since the epoch
        // and the loop is normally skipped.
        val createdAt = user.createdAt?.time ?: 0L
        val currentTime = System.currentTimeMillis()

        var elapsedTime = currentTime - createdAt

        // The duration is read again at every check and emission, so each tick compares against
        // its current value.
        if (elapsedTime < getDay1DiscountDurationInteractor.invoke()) {
            do {
                emit(value = getDay1DiscountDurationInteractor.invoke() - elapsedTime)

                // Elapsed time is taken before the delay, so each emitted value reflects time
                // measured about a second earlier.
                elapsedTime = System.currentTimeMillis() - createdAt
                delay(timeMillis = 1000)
            } while (elapsedTime < getDay1DiscountDurationInteractor.invoke())
        }
        emit(value = 0)
    }
}
