/*
 * Base for events that keep a tracking name and a numeric event type; subclasses put their
 * parameters into the inherited bundle from their init blocks.
 */
package ai.moises.analytics

import ai.moises.data.model.PurchaseSource

abstract class AnalyticsEvent3(
    val trackingName: String,
    var eventType: Int
) : AnalyticsEvent(trackingName) {
    /**
     * The no-argument form always produces group_invite_viewed with type 4.
     */
    constructor() : this("group_invite_viewed", 4)
    constructor(eventName: String, param: PurchaseSource) : this(
        eventName, 8
    ) {
        // Paywall events get type 8 and store the purchase source's value under "paywall_name".
        bundle.putString("paywall_name", param.value)
    }
    override fun getName(): String {
        // Every branch returns trackingName, so eventType never changes the reported name.
        return when (eventType) {
            0 -> trackingName
            1 -> trackingName
            2 -> trackingName
            3 -> trackingName
            4 -> trackingName
            5 -> trackingName
            6 -> trackingName
            7 -> trackingName
            8 -> trackingName
            9 -> trackingName
            10 -> trackingName
            11 -> trackingName
            12 -> trackingName
            else -> trackingName
        }
    }
}
