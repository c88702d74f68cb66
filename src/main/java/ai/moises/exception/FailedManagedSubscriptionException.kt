package ai.moises.exception

/** Why the subscription cannot be managed from this app. */
sealed class FailedManagedSubscriptionException(message: String) : Exception(message) {
    object UnknownSubscriptionException : FailedManagedSubscriptionException("Unknown subscription.")
    object FailedManageWebSubscriptionException :
        FailedManagedSubscriptionException("The subscription was bought on the web.")
    object FailedManageAppleSubscriptionException :
        FailedManagedSubscriptionException("The subscription was bought on an Apple device.")
}
