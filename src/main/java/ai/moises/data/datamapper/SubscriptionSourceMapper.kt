/*
 * Classifies a SubscriptionProvider as an Android, Apple or Web source, comparing strings without
 * regard to case.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.SubscriptionProvider
import ai.moises.data.model.User
import android.os.Bundle

object SubscriptionSourceMapper : DataMapper<Any, Any> {

    override fun map(context: Bundle?, data: Any): Any {
        val provider = data as SubscriptionProvider
        return if ("revenuecat".equals(provider.gateway, true) && "play_store".equals(provider.name, true)) {
            User.SubscriptionSource.Android
        } else if ("revenuecat".equals(provider.gateway, true) && "app_store".equals(provider.name, true)) {
            User.SubscriptionSource.Apple
        } else {
            // Any other gateway or name, including empty strings, maps to Web.
            User.SubscriptionSource.Web
        }
    }
}
