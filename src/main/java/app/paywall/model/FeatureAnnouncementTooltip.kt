/*
 * Plain holder for a tooltip's identifiers, message, label and colour strings.
 */
package app.paywall.model

data class FeatureAnnouncementTooltip(
    val id: String,
    val viewTag: String,
    val message: String,
    val name: String,
    val label: String,
    val backgroundColor: String,
    val textColor: String,
)
