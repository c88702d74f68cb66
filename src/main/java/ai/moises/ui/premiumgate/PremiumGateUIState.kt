/*
 * Full screen state for the premium gate, consumed by PremiumGateStateCollector: kind 0 reads
 * every field except selectedTab, while the action sheet reads only benefits. Null offers leave
 * their views unchanged; a null campaign collapses the banner. toString takes one separator from
 * an imported constant.
 */
package ai.moises.ui.premiumgate

import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH

data class PremiumGateUIState(
	val selectedTab: Int,
	val showOfferingTierTab: Boolean,
	val showMonthlyPlan: Boolean,
	val titleRes: Int,
	val showTurnOnNotificationsDialog: Boolean,
	val benefits: BenefitsUIState,
	val purchaseButton: PurchaseButtonData,
	val monthlyButtonOffer: ButtonOffer?,
	val yearlyButtonOffer: ButtonOffer?,
	val campaign: Campaign2?,
	val groupPlanDisclaimerText: String,
) {
	override fun toString(): String =
		"PremiumGateUIState(selectedTab=$selectedTab, showOfferingTierTab=$showOfferingTierTab, " +
			"showMonthlyPlan=$showMonthlyPlan, titleRes=$titleRes, " +
			"showTurnOnNotificationsDialog=$showTurnOnNotificationsDialog${uWAcBGbNgLZH.AWApFt}$benefits, " +
			"purchaseButton=$purchaseButton, monthlyButtonOffer=$monthlyButtonOffer, " +
			"yearlyButtonOffer=$yearlyButtonOffer, campaign=$campaign, " +
			"groupPlanDisclaimerText=$groupPlanDisclaimerText)"
}
