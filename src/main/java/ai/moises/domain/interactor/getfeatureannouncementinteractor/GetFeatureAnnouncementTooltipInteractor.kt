/*
 * Finds the first fetched feature announcement that has a tooltip and turns it into a
 * FeatureAnnouncementTooltip, resolving its tag colors through the resource provider from a local
 * color resource and the server-sent color. The result is null if fetching returns null, no
 * announcement has a tooltip, or anything throws.
 */
package ai.moises.domain.interactor.getfeatureannouncementinteractor

import ai.moises.R
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import app.paywall.model.FeatureAnnouncementTooltip
import resources.ResourceProvider

class GetFeatureAnnouncementTooltipInteractor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(): FeatureAnnouncementTooltip? {
        // runCatching turns any exception from the fetch or from the color lookups into a null
        // result.
        return runCatching {
            featureAnnouncementRepository.fetchAnnouncements()
                ?.firstNotNullOfOrNull {
                    // Inside run, unqualified id, title and name belong to the tooltip, so id
                    // takes the announcement's id while viewTag takes the tooltip's own id.
                    it.tooltip?.run {
                        FeatureAnnouncementTooltip(
                            id = it.id,
                            viewTag = id,
                            message = title,
                            name = name,
                            label = tagLabel.orEmpty(),
                            backgroundColor = resourceProvider.getColor(
                                resourceId = R.color.color_color_amber,
                                resourceFromServer = tagBackgroundColor
                            ),
                            textColor = resourceProvider.getColor(
                                resourceId = R.color.local_blackColor,
                                resourceFromServer = tagLabelColor
                            )
                        )
                    }
                }
        }.getOrNull()
    }
}
