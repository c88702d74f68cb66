/*
 * Starts both chains, each in its own coroutine on that chain's main-dispatcher scope.
 * runMigrations therefore returns before either chain finishes.
 */
package ai.moises.data.migration

import ai.moises.analytics.AnalyticsUtils

import kotlinx.coroutines.launch

class MigrationRunner(
    val playOnRepeatMigrations: MigrationChain,
    val resetCampaignBannerWasSeenMigration: MigrationChain,
) {
    fun runMigrations() {
        listOf(
            playOnRepeatMigrations,
            resetCampaignBannerWasSeenMigration,
        ).forEach {
            // This catch only sees failures from launch itself. An exception thrown later inside
            // doMigration is not caught here.
            try {
                it.coroutineScope.launch {
                    it.doMigration()
                }
            } catch (e: Exception) {
                AnalyticsUtils.logException("getInstance(...)", e)
            }
        }
    }
}
