/*
 * BannerPriorityState with no fields, reachable as the static INSTANCE.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor;

public final class ShownBannerState extends BannerPriorityState {
    public static final ShownBannerState INSTANCE = new ShownBannerState();
}
