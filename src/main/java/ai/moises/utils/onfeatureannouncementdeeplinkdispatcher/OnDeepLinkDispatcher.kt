/*
 * Forwards a deep link and its DeepLinkSource to a registered DeepLinkCallback through one shared
 * dispatcher object.
 */
package ai.moises.utils.onfeatureannouncementdeeplinkdispatcher

import ai.moises.ui.DeepLinkCallback
import dispatcher.CallbackDispatcher

object OnDeepLinkDispatcher : CallbackDispatcher<DeepLinkCallback>(0)
{
    /**
     * Exposed as a static field for Java callers.
     */
    @JvmField
    val instance: OnDeepLinkDispatcher = this

    /**
     * Uses doOnFirstEnabledCallback, and both arguments pass through unchanged.
     */
    fun onDeepLinkProcess(
        deepLink : String, deepLinkSource: DeepLinkSource

    ) = this.doOnFirstEnabledCallback(
        { this.onDeepLinkProcess(
            deepLink = deepLink, deepLinkSource = deepLinkSource
        ) } )
}
