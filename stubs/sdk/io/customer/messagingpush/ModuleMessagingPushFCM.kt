// Stand-in for the Customer.io push module (see io.customer.sdk.CustomerIO): registers the FCM
// token of the Firebase Messaging stand-in with the Customer.io stand-in.
package io.customer.messagingpush

import com.google.firebase.messaging.FirebaseMessaging
import io.customer.sdk.CustomerIO
import io.customer.sdk.module.CustomerIOModule

class ModuleMessagingPushFCM : CustomerIOModule {
    override val moduleName: String = "MessagingPushFCM"

    override fun initialize() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            CustomerIO.instanceOrNull()?.registerDeviceToken(token)
        }
    }
}
