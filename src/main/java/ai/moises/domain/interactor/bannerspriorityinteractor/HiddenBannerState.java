/*
 * BannerPriorityState with no data, exposed through the static INSTANCE.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor;

public final class HiddenBannerState extends BannerPriorityState {
    public static final HiddenBannerState INSTANCE = new HiddenBannerState();
}
