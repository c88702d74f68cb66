/*
 * Immutable screen state for a feature announcement; every text field defaults to empty and the
 * deep link to null.
 */
package ai.moises.ui.featureannouncement

data class FeatureAnnouncementUiState(
    val title: String = "",
    val description: String = "",
    val actionButtonText: String = "",
    val videoUrl: String = "",
    val placeholderUrl: String = "",
    val deepLink: String? = null,
    val tagLabel: String = "",
    val tagBackgroundColor: String = "",
    val tagTextColor: String = ""
)
