/*
 * Holds the module config, deep-link helper and push-tracking helper, and exposes the single
 * lifecycle event it reacts to.
 */
package app.push.deeplink

import androidx.lifecycle.Lifecycle
import io.customer.messagingpush.c_2
import pushutil.DeepLinkUtil
import pushutil.PushTrackingUtil

class DeepLinkPushHandler(
    private val moduleConfig: c_2,
    private val deepLinkUtil: DeepLinkUtil,
    private val pushTrackingUtil: PushTrackingUtil
) {
    /**
     * Lifecycle events this handler reacts to; only [ON_CREATE][Lifecycle.Event.ON_CREATE].
     */
    val lifecycleEvents: List<Lifecycle.Event> = listOf(Lifecycle.Event.ON_CREATE)
}
