/*
 * Premium and pro message texts held by Campaign; either may be null.
 */
package app.paywall.model

data class PaywallMessage(
    val premium: String?,
    val pro: String?,
)
