/*
 * BannerPriorityState with no data, exposed as the static INSTANCE; without an equals override,
 * instances compare by identity.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor;

public final class ErrorBannerState extends BannerPriorityState {
    public static final ErrorBannerState INSTANCE = new ErrorBannerState();
}
