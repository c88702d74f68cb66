package ai.moises.ui.home

import ai.moises.analytics.AnalyticsUtils

// Reports an error caught from the update-to-premium flow
internal fun logUpdateToPremiumError(e: Throwable?) {
    // A null throwable logs nothing; otherwise it goes to analytics.
    e?.let {
        AnalyticsUtils.logThrowable(
            "getInstance(...)",
            it
        )
    }
}
