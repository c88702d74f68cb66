package ai.moises.domain.interactor.gettimepaywallmetadatainteractor

import ai.moises.data.model.User.SubscriptionPlan
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.FileMetadataOperation
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.repository.timepaywallrepository.TimePaywallRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.gettimepaywallmetadatainteractor.TimePaywallMetadata.TimePaywallTier
import ai.moises.domain.model.PlayableTask
import dispatchers.DispatcherProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Builds time-limit paywall data for a task, or null when no paywall should show.
 */
class GetTimePaywallMetadataInteractor internal constructor(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val timePaywallRepository: TimePaywallRepository
) {
    suspend operator fun invoke(playableTask: PlayableTask): TimePaywallMetadata? =
        withContext(dispatcher) {
            val isFeatureFlagEnabled = isFeatureFlagEnabled()
            val wasPaywallDisplayed = getWasPaywallDisplayed(playableTask.taskId)

            // Both lookups run before this check; a disabled flag or an already shown paywall for
            // this task yields null.
            if (!isFeatureFlagEnabled || wasPaywallDisplayed) return@withContext null

            createTimePaywallMetadata(playableTask)
        }

    /**
     * Calculates the paywall tier to display based on track duration and user's subscription level.
     *
     * Tier logic:
     * - If no cap is set:
     *     - If duration >= 19.98 minutes AND user is not Pro ->
     *          Show Pro tier (unlocks up to 3h)
     *     - If duration >= 4.98 minutes AND user is on Free tier ->
     *          Show Premium tier (unlocks up to 20min)
     *
     * - If cap is set:
     *     - To show Pro tier:
     *         - User must not be Pro
     *         - Cap must be more than 20min
     *         - Duration must be below the cap
     *     - To show Premium tier:
     *         - User must be Free
     *         - Cap must be more than 5min
     *         - Duration must be below the cap
     */
    private suspend fun createTimePaywallMetadata(playableTask: PlayableTask): TimePaywallMetadata? {
        val videoDuration = playableTask.duration
        val mediaSectionStatusOperation =
            playableTask.operations
                .filterIsInstance<FileMetadataOperation>()
                .firstOrNull()
        val minutesCap = mediaSectionStatusOperation?.duration
        val user = (userRepository as UserRepositoryImpl).getCurrentUser()
        val userSubscriptionState = user?.subscription?.subscriptionPlan

        val maxRequiredForPremium = 300_000L // 5 minutes
        val maxRequiredForPro = 1_200_000L // 20 minutes

        val requiredTier = if (minutesCap == null) {
            when {
                // The 1000 ms slack lets a track one second short still qualify, e.g. 1_199_000 ms
                // gets Pro. Pro is checked first, so a Free user with such a track gets Pro, not
                // Premium.
                videoDuration >= maxRequiredForPro - 1000 && userSubscriptionState != SubscriptionPlan.Pro ->
                    TimePaywallTier.Pro

                videoDuration >= maxRequiredForPremium - 1000 && userSubscriptionState == SubscriptionPlan.Free ->
                    TimePaywallTier.Premium

                else -> null
            }
        } else {
            // With a cap set, a duration equal to the cap gives no tier.
            when {
                minutesCap > maxRequiredForPro && videoDuration < minutesCap &&
                        userSubscriptionState != SubscriptionPlan.Pro ->
                    TimePaywallTier.Pro

                minutesCap > maxRequiredForPremium && videoDuration < minutesCap &&
                        userSubscriptionState == SubscriptionPlan.Free ->
                    TimePaywallTier.Premium

                else -> null
            }
        }

        // E.g. 300_001 ms gives 20 minutes; exactly 300_000 ms gives 5.
        val currentDuration = if (videoDuration > maxRequiredForPremium) {
            maxRequiredForPro
        } else {
            maxRequiredForPremium
        }

        // toMinutes truncates: 1_200_000 ms is 20, 300_000 ms is 5.
        val currentTimeMin = TimeUnit.MILLISECONDS.toMinutes(currentDuration).toInt()
        // 10_800_000 ms is 180 minutes for Pro; any other tier unlocks 20.
        val unlockTimeMin = TimeUnit.MILLISECONDS.toMinutes(
            // Pro unlocks up to 3 hours
            if (requiredTier == TimePaywallTier.Pro) 10_800_000L else maxRequiredForPro
        ).toInt()

        return if (requiredTier != null) {
            TimePaywallMetadata(
                currentTimeMinutes = currentTimeMin,
                unlockTimeMinutes = unlockTimeMin,
                requiredTier = requiredTier
            )
        } else {
            null
        }
    }

    /**
     * Only a stored true counts; false or null means not yet displayed.
     */
    private suspend fun getWasPaywallDisplayed(taskId: String): Boolean =
        // Flow of the task's stored paywall-displayed flag
        ChordsFlowMapper<Boolean?>(timePaywallRepository.localDataSource.dataStore.data, taskId, 6)
            .first() == true

    /**
     * A null config result falls back to the flag's default value.
     */
    private suspend fun isFeatureFlagEnabled(): Boolean =
        getFeatureConfigAsyncInteractor(
            appFeatureConfig = AppFeatureConfig.TimeLimitPaywall
        ) ?: AppFeatureConfig.TimeLimitPaywall.defaultValue
}
