package ai.moises.ui

import ai.moises.analytics.AnalyticsUtils

/**
 * Enables marketing emails if needed, reporting any failure instead of throwing it.
 */
internal suspend fun MainActivityViewModel.tryEnableMarketingEmail() {
    try {
        // Every failure is logged and swallowed, so callers always continue normally.
        enableEmailMarketingIfNeededInteractor()
    } catch (throwable: Throwable) {
        AnalyticsUtils.logThrowable("getInstance(...)", throwable)
    }
}
