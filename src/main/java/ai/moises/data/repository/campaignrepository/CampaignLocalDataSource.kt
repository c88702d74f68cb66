package ai.moises.data.repository.campaignrepository

import ai.moises.data.sharedpreferences.AppSharedPreferences

/**
 * The campaign repository's local side: the app's shared preferences, where the active campaign
 * banner is kept.
 */
class CampaignLocalDataSource(val preferences: AppSharedPreferences)

/** The names the repository and the component give to [CampaignLocalDataSource]. */
typealias ILocalDataSource = CampaignLocalDataSource
typealias CampaignPreferencesSource = CampaignLocalDataSource
