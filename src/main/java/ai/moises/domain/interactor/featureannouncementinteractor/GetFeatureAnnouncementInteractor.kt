/*
 * Fetches remote feature announcements and builds a display model from the first one whose banner
 * exists and has not been shown yet. Image URLs are chosen by the current device density. Tag
 * colors are resolved through the resource provider. A null list, no eligible banner, or any
 * exception while fetching, checking or mapping all yield null.
 */
package ai.moises.domain.interactor.featureannouncementinteractor

import ai.moises.data.model.FeatureAnnouncement
import ai.moises.data.model.RemoteAnnouncement
import ai.moises.data.model.RemoteAnnouncementBanner
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.utils.devicedensityprovider.DeviceDensity
import ai.moises.utils.devicedensityprovider.DeviceDensityProvider
import resources.ResourceProvider

class GetFeatureAnnouncementInteractor(
    private val deviceDensityProvider: DeviceDensityProvider,
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val resourceProvider: ResourceProvider
) {
    suspend operator fun invoke(): FeatureAnnouncement? {
        return runCatching {
            // A null list skips everything and returns null; an empty list gives null through
            // firstOrNull.
            featureAnnouncementRepository.fetchAnnouncements()?.let { list ->
                // First announcement with a banner that has not been shown yet
                val remoteData: RemoteAnnouncement? =
                    list.firstOrNull {
                        val banner = it.banner
                        // The shown-check is only made for announcements that have a banner, one
                        // at a time in list order, and stops at the first unshown one.
                        banner != null &&
                            !featureAnnouncementRepository.wasFeatureAnnouncementShown(banner.id)
                    }

                // Density is read once here, so the landscape and background URLs are chosen for
                // the same density.
                remoteData?.banner?.let { remoteBanner ->
                    val deviceDensity = deviceDensityProvider.deviceDensity.value

                    // Button config and tag are null when their remote fields are null. A tag
                    // whose colors are missing is still built, with empty strings passed to the
                    // resource provider.
                    FeatureAnnouncement(
                        id = remoteBanner.id,
                        startAt = remoteBanner.startAt,
                        name = remoteBanner.name,
                        title = remoteBanner.title,
                        description = remoteBanner.description,
                        buttonConfig = remoteBanner.buttonConfig?.let { buttonConfig ->
                            FeatureAnnouncement.ButtonConfig(
                                buttonConfig.label,
                                buttonConfig.action
                            )
                        },
                        videoUrl = remoteBanner.imagesLandscape?.run {
                            // A missing image set gives an empty URL rather than null.
                            getImageForDensity(density = deviceDensity, remoteImages = this)
                        }.orEmpty(),
                        backgroundUrl = remoteBanner.imagesBackground?.run {
                            getImageForDensity(density = deviceDensity, remoteImages = this)
                        }.orEmpty(),
                        tag = remoteBanner.tagLabel?.let { label ->
                            FeatureAnnouncement.Tag(
                                label = label,
                                backgroundColor = resourceProvider.getString(
                                    2131099732,
                                    remoteBanner.tagBackgroundColor.orEmpty()
                                ),
                                textColor = resourceProvider.getString(
                                    2131099692,
                                    remoteBanner.tagLabelColor.orEmpty()
                                )
                            )
                        }
                    )
                }
            }
        }.getOrNull()
    }

    /**
     * Size1X and Size2X pick their own URLs, and every other density picks size3x. There is no
     * fallback: for Size2X with an empty size2x, the result is an empty string even if other sizes
     * are set.
     */
    private fun getImageForDensity(
        density: DeviceDensity,
        remoteImages: RemoteAnnouncementBanner.RemoteImages
    ): String =
        when (density) {
            DeviceDensity.Size1X -> remoteImages.size1x
            DeviceDensity.Size2X -> remoteImages.size2x
            else -> remoteImages.size3x
        }.takeIf { it.isNotEmpty() }.orEmpty()
}
