/*
 * BannerPriorityState that carries data: the FeatureAnnouncement given to its constructor.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor;

import ai.moises.data.model.FeatureAnnouncement;

public final class FeatureAnnouncementBanner extends BannerPriorityState {
    public final FeatureAnnouncement announcement;

    public FeatureAnnouncementBanner(FeatureAnnouncement featureAnnouncement) {
        // The field is final, so the announcement stays fixed for the life of the object.
        this.announcement = featureAnnouncement;
    }
}
