package ai.moises.ui.common.banner

/**
 * Function object that asks the given BannerListeners to remove its banner.
 */
internal object NotificationBannerDispatcherRemoveBanner : (BannerListeners) -> Unit {
    override fun invoke(doOnEnabledCallbacks: BannerListeners) {
        doOnEnabledCallbacks.removeBanner()
    }
}
