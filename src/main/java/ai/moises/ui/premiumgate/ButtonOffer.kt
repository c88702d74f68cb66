/*
 * One billing option: resource ids for name, period and description, plus price texts.
 */
package ai.moises.ui.premiumgate

data class ButtonOffer(
	val nameRes: Int,
	val periodRes: Int,
	val description: Int?,
	val price: String?,
	val regularPrice: String?,
	val discountPercentage: Int?,
	val badge: Badge?,
)
