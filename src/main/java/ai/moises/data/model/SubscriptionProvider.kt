package ai.moises.data.model

/** The payment gateway and store a subscription was bought through. */
data class SubscriptionProvider(val gateway: String, val name: String)
