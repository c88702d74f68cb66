package ai.moises.ui.common.banner

import cancellation.Cancellable

/**
 * Unregisters a BannerListeners when cancelled: it removes it from the dispatcher's banners and
 * removes this handle from its listeners.
 */
internal class NotificationBannerCancellable(
    private val notificationBannerCallback: BannerListeners
) : Cancellable {

    override fun cancel() {
        with(notificationBannerCallback) {
            NotificationBannerDispatcher.banners.remove(this)
            listeners.remove(this@NotificationBannerCancellable)
        }
    }

}
