/*
 * Abstract base with no members, extended by the banner state classes in this package.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor;

public abstract class BannerPriorityState {
}
