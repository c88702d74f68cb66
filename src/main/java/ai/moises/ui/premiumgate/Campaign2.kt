/*
 * Campaign banner state; toString reports the type as Campaign, not Campaign2.
 */
package ai.moises.ui.premiumgate

data class Campaign2(val isVisible: Boolean, val title: String?) {
	override fun toString(): String = "Campaign(isVisible=$isVisible, title=$title)"
}
