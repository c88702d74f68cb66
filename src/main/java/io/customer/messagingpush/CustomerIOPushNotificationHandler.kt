/*
 * Wraps a Firebase push message and exposes its data payload as an Android Bundle.
 */
package io.customer.messagingpush

import android.os.Bundle
import app.messaging.dedup.MessageDeduplicator
import com.google.firebase.messaging.RemoteMessage

class CustomerIOPushNotificationHandler(
    pushMessageProcessor: MessageDeduplicator,
    val message: RemoteMessage
) {
    /**
     * Built once on first access; every later getBundle call returns that same Bundle instance.
     */
    val bundle: Lazy<Bundle> = lazy {
        Bundle().apply {
            message.data.forEach { (key, value) -> putString(key, value) }
        }
    }

    fun getBundle(): Bundle {
        return bundle.value
    }
}
