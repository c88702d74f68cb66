/*
 * Runs a block through doOnLastEnabledCallback that casts the receiving listener to
 * MainActivityDispatcher and has its activity open the premium screen for the given purchase
 * source.
 */
package ai.moises.utils.slowerprocessingdispatcher

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.MainActivityDispatcher
import ai.moises.utils.slowerprocessingdispatcher.SlowerProcessingDispatcherBase
import dispatcher.ListenerDispatcher

object PremiumGateDispatcher : ListenerDispatcher<SlowerProcessingDispatcherBase>(0) {

    @JvmField
    val instance: PremiumGateDispatcher = this

    fun showPremiumScreen(purchaseSource: PurchaseSource) {
        doOnLastEnabledCallback {
            (this as MainActivityDispatcher).activity.showPremiumScreen(purchaseSource)
        }
    }
}
