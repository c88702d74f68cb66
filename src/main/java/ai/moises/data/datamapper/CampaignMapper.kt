/*
 * Builds a CampaignEntity from a campaign query result, returning null when there is no campaign
 * or when the campaign has no id.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.CampaignEntity
import ai.moises.extension.StringUtils
import ai.moises.graphql.generated.CampaignQuery
import android.os.Bundle

object CampaignMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any? {
        val param = param as CampaignQuery.Data
        param.campaign ?: return null

        return param.campaign?.let {
            // A null id returns from map itself, not just from let. A null name becomes an empty
            // string. Plan strings are matched to enum values ignoring case, so "PRO" would match
            // an entry whose value is "pro", and unknown strings are dropped.
            CampaignEntity(
                id = it.id ?: return null,
                name = it.name ?: "",
                metadata = it.metadata?.toString()?.let { metadataJson ->
                    StringUtils.parseJson(
                        CampaignEntity.CampaignMetadataEntity::class.java,
                        metadataJson
                    )
                },
                eligiblePlans = it.eligiblePlans?.mapNotNull { potentialPlan ->
                    CampaignEntity.EligiblePlanEntity.values().firstOrNull { plan ->
                        plan.value.equals(potentialPlan, ignoreCase = true)
                    }
                } ?: emptyList()
            )

        }
    }
}
