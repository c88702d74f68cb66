package ai.moises.utils.slowerprocessingdispatcher

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.MainActivityDispatcher
import ai.moises.utils.slowerprocessingdispatcher.SlowerProcessingDispatcherBase
import dispatcher.ListenerDispatcher

/**
 * Navigation runs only through the last enabled callback; that callback must be a
 * MainActivityDispatcher or the cast throws.
 */
class PremiumGateDispatcher(i: Int) : ListenerDispatcher<SlowerProcessingDispatcherBase>(i) {

    companion object {
        @JvmField
        val instance = PremiumGateDispatcher(0)
    }

    fun showPremiumScreen(purchaseSource: PurchaseSource) {
        doOnLastEnabledCallback {
            (this as MainActivityDispatcher).activity.showPremiumScreen(purchaseSource)
        }
    }
}
