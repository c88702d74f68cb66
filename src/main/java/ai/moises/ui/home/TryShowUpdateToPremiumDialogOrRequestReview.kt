package ai.moises.ui.home

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.purchase.OfferingTier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Attempts to show a dialog to update to premium or to request a review. The update to premium
 * dialog is displayed when a free user has played the first song, the tier selector feature flag
 * is enabled and the premium offering has a free trial. Otherwise, the review is requested.
 * Offerings are observed until the update to premium dialog is displayed.
 */
internal fun HomeViewModel.tryShowUpdateToPremiumDialogOrRequestReview() {
    viewModelScope.launch {
        // first with a predicate keeps collecting offerings and re-evaluates each emission until
        // one returns true. Only then does collection stop and the dialog state stay fixed.
        availableOffersInteractor.offeringFlow
            .catch { e -> AnalyticsUtils.logThrowable("getInstance(...)", e) }
            .firstOrNull { offeringTiers ->
                val hasFreeTrial =
                    offeringTiers.firstOrNull {
                        it.offeringTier == OfferingTier.Premium
                    }
                        ?.hasFreeTrial() == true
                // A null user or null feature flags counts as the tier selector being off.
                val tierSelectorFlagValue = userRepository.getCurrentUser()?.featureFlags?.tierSelector
                val shouldShowUpdateToPremium = isFreeUserFirstSongInteractor() == true &&
                        tierSelectorFlagValue == true && hasFreeTrial

                _showUpdateToPremiumDialog.value = shouldShowUpdateToPremium

                if (shouldShowUpdateToPremium) {
                    AnalyticsUtils.saveBooleanPreference(
                        (userStore as UserSharedPreferencesImpl).sharedPreferences,
                        "sharedPreferences",
                        "USER_FIRST_MIXER_CLOSED",
                        false
                    )
                } else {
                    // This runs for every emission that fails the check, so a review may be
                    // requested more than once.
                    tryShowRateReviewDialog()
                }
                shouldShowUpdateToPremium
            }
    }
}
