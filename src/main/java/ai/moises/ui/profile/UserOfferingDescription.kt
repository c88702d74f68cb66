/*
 * Carries one profile banner's title, body, button text and style resource.
 */
package ai.moises.ui.profile

data class UserOfferingDescription(
    val title: String,
    val description: String,
    val actionButtonTitle: String,
    val bannerStyle: Int
)
