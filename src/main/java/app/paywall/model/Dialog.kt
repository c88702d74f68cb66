/*
 * Image URL and text of the optional dialog held by Campaign.
 */
package app.paywall.model

data class Dialog(
    val imageUrl: String,
    val title: String,
    val description: String,
    val buttonText: String,
)
