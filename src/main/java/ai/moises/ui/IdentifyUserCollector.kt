package ai.moises.ui

import ai.moises.data.model.User
import app.paywall.model.UserIdentifyData
import io.customer.sdk.CustomerIO

internal class IdentifyUserCollector : suspend (User?) -> Unit {
    override suspend fun invoke(user: User?) {
        // Users with a null or blank uuid are ignored entirely.
        val uuid = user?.uuid ?: return
        if (uuid.isBlank()) {
            return
        }
        if (user.shouldIdentify) {
            // If uuid, email or emailVerified is null, the call ends without identifying.
            val userData = UserIdentifyData(
                user.uuid ?: return,
                user.email ?: return,
                user.emailVerified ?: return
            )
            val profileAttributes = mapOf(
                "locale" to userData.locale,
                "email" to userData.email,
                "emailVerified" to userData.isEmailVerified
            )
            // The SDK's identify logs, skips a blank identifier, moves the device token to a newly
            // identified profile and stores the identifier.
            CustomerIO.instance().identify(userData.uuid, profileAttributes)
        }
    }
}
