/*
 * Banner text, used by Campaign for both banner and profileBanner.
 */
package app.paywall.model

data class Banner(
    val title: String,
    val description: String,
    val buttonText: String,
)
