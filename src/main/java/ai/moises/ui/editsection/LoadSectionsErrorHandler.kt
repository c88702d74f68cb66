/*
 * Reports a non-null section-loading failure to analytics; a null error is ignored.
 */
package ai.moises.ui.editsection

import ai.moises.analytics.AnalyticsUtils

internal fun logLoadSectionsError(e: Throwable?) {
    if (e != null) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
