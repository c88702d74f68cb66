package app.paywall.model

import ai.moises.ui.playlist.createplaylist.strings.StringConstants

data class Campaign(
    val id: String,
    val name: String,
    val paywallMessage: PaywallMessage,
    val offerLabel: LinkedHashMap<*, *>,
    val dialog: Dialog?,
    val banner: Banner?,
    val profileBanner: Banner?,
) {
    /**
     * Keeps the data-class format but ends with StringConstants.CLOSE_PAREN rather than a
     * literal closing string.
     */
    override fun toString(): String {
        return "Campaign(id=$id, name=$name, paywallMessage=$paywallMessage, offerLabel=$offerLabel, dialog=$dialog" +
            ", banner=$banner, profileBanner=$profileBanner" + StringConstants.CLOSE_PAREN
    }
}
