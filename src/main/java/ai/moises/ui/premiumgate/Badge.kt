/*
 * Visibility flag and optional text that drive an offer's badge view.
 */
package ai.moises.ui.premiumgate

data class Badge(val isVisible: Boolean, val title: String?)
