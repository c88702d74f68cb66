package ai.moises.utils.onfeatureannouncementdeeplinkdispatcher

import ai.moises.ui.DeepLinkCallback
import dispatcher.CallbackDispatcher

class OnDeepLinkDispatcher(id: Int) : CallbackDispatcher<OnDeepLinkListener>(id)
{
    companion object {
        val instance: OnDeepLinkDispatcher = OnDeepLinkDispatcher(0)

    }

    /**
     * Uses the first enabled callback, not the last; non-DeepLinkCallback listeners throw
     * ClassCastException.
     */
    fun onDeepLinkProcess(
        deepLink : String, deepLinkSource: DeepLinkSource

    ) = this.doOnFirstEnabledCallback(
        { (this as DeepLinkCallback).onDeepLinkProcess(
            deepLink = deepLink, deepLinkSource = deepLinkSource
        ) } )
}
