/*
 * Hands out the campaign from an in-memory copy, fetching it from the remote source only while
 * that copy is empty. It also keeps the active campaign banner as JSON under a single
 * shared-preferences key. getCampaign makes callers take a mutex, so concurrent first calls fetch
 * one after another instead of racing. setActiveCampaign and getActiveCampaignBanner write and
 * read that same key.
 */
package ai.moises.data.repository.campaignrepository

import ai.moises.data.model.ActiveCampaignBannerEntity
import ai.moises.data.model.CampaignEntity
import ai.moises.extension.parseJson
import ai.moises.extension.toJsonDefault
import kotlinx.coroutines.sync.Mutex
import ai.moises.data.repository.campaignrepository.ILocalDataSource

class CampaignRepositoryImpl(
    private val campaignLocalDataSource: ILocalDataSource,
    private val remoteDataSource: CampaignRemoteDataSourceImpl,
) {
    internal var cachedCampaign: CampaignEntity? = null
    private val mutex = Mutex()

    suspend fun getCampaign(): CampaignEntity? {
        // Callers wait here; the finally block releases the lock even when the fetch throws.
        mutex.lock(null)
        return try {
            val cachedCampaign = cachedCampaign
            if (cachedCampaign != null) {
                cachedCampaign
            } else {
                val campaign = remoteDataSource.getCampaign()
                // A null result is stored too, and since null counts as empty, the next call
                // fetches again.
                this.cachedCampaign = campaign
                campaign
            }
        } finally {
            mutex.unlock(null)
        }
    }

    fun setActiveCampaign(campaignId: String) {
        val sharedPreferences = campaignLocalDataSource.preferences.sharedPreferences
        val editor = sharedPreferences.edit()
        editor.putString(
            "active_campaign",
            ActiveCampaignBannerEntity(campaignId, System.currentTimeMillis()).toJsonDefault(),
        )
        editor.commit()
    }

    fun getActiveCampaignBanner(): ActiveCampaignBannerEntity? {
        val sharedPreferences = campaignLocalDataSource.preferences.sharedPreferences
        // An empty stored value counts as no active campaign
        val json = sharedPreferences.getString("active_campaign", null)?.takeIf { it.isNotEmpty() }
        return json?.let { parseJson(ActiveCampaignBannerEntity::class.java, it) }
    }
}
