/*
 * Builds and emits a time-limitation paywall for the current playable task. It fetches the paywall
 * metadata, picks the Pro or Premium wording and offering tier, fills the title and description
 * placeholders, and emits the result on timePaywallDisplayed. Nothing is emitted when there is no
 * task or no metadata.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.domain.interactor.gettimepaywallmetadatainteractor.TimePaywallMetadata.TimePaywallTier
import ai.moises.extension.StringUtils
import ai.moises.purchase.OfferingTier

internal suspend fun MixerViewModel.setupTimeLimitationPaywall() {
    val task = playableTask ?: return
    val metadata = timePaywallMetadataInteractor.invoke(task) ?: return

    // Any tier other than Pro falls back to the Premium word.
    val tier = when (metadata.requiredTier) {
        TimePaywallTier.Pro -> R.string.pro_word
        else -> R.string.premium_word
    }
    val tierName = stringProvider.getText(tier).toString().lowercase()

    val title = StringUtils.replaceCopyPlaceholders(
        textToBeFormatted = stringProvider.getFormattedString(
            R.string.paywall_audio_alteration_time_remaining_title
        ).toString(),
        arrayOf(
            metadata.currentTimeMinutes.toString(),
        ),
    )
    // Placeholders receive the current minutes, the lowercase tier name, then the unlock minutes,
    // in that order.
    val description = StringUtils.replaceCopyPlaceholders(
        textToBeFormatted = stringProvider.getText(
            R.string.paywall_audio_alteration_time_remaining_description
        ).toString(),
        arrayOf(
            metadata.currentTimeMinutes.toString(),
            tierName,
            metadata.unlockTimeMinutes.toString(),
        ),
    )
    timePaywallDisplayed.emit(
        TimeLimitationPaywall(
            title = title,
            description = description,
            offeringTier = when (metadata.requiredTier) {
                TimePaywallTier.Pro -> OfferingTier.Pro
                else -> OfferingTier.Premium
            },
        )
    )
}
