/*
 * Benefit list state; untyped items are filtered to PremiumGateBenefit when shown.
 */
package ai.moises.ui.premiumgate

data class BenefitsUIState(
	val items: List<Any?>,
	val showHeader: Boolean,
	val displaySize: Int,
)
