/*
 * Forwards deep links to the main view model, waiting until the activity is resumed before parsing
 * the string into a Uri and processing it with its source.
 */
package ai.moises.ui

import android.net.Uri

import ai.moises.extension.doWhenActivityResumed
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.FeatureAnnouncementDeeplinkDispatcherBase

class DeepLinkCallback(val activity: MainActivity) : FeatureAnnouncementDeeplinkDispatcherBase() {

    fun onDeepLinkProcess(deepLink: String, deepLinkSource: DeepLinkSource) {
        activity.doWhenActivityResumed {
            mainViewModel.processDataUri(
                Uri.parse(deepLink),
                deepLinkSource
            )
        }
    }
}
