/*
 * The two pages the pricing host picks between, chosen by trial availability.
 */
package ai.moises.ui.pricingpagehost

internal enum class PricingPageType {
    Trial, PricingPage
}
