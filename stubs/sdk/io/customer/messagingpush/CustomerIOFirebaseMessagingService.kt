// Stand-in for the Customer.io push service (see io.customer.sdk.CustomerIO): tells a Customer.io
// push (one that carries a delivery id) from others and records its delivery; it shows no
// notification of its own.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.customer.sdk.CustomerIO

class CustomerIOFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        onMessageReceived(this, message, true)
    }

    override fun onNewToken(token: String) {
        onNewToken(this, token)
    }

    companion object {
        const val DELIVERY_ID = "CIO-Delivery-ID"

        @JvmStatic
        @JvmOverloads
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage, handleNotificationTrigger: Boolean = true): Boolean {
            val deliveryId = remoteMessage.data[DELIVERY_ID] ?: return false
            CustomerIO.instanceOrNull()?.track("delivered", mapOf("delivery_id" to deliveryId))
            return true
        }

        @JvmStatic
        fun onNewToken(context: Context, token: String) {
            CustomerIO.instanceOrNull()?.registerDeviceToken(token)
        }
    }
}
