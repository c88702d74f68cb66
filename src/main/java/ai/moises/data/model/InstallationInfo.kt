/*
 * Holds the five campaign values of the install referrer, each of which may be null.
 */
package ai.moises.data.model

/** The campaign (utm) values of the install referrer. */
data class InstallationInfo(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
) {
    /**
     * Each utm name returns its matching field unchanged.
     */
    val utmSource: String? get() = source
    val utmMedium: String? get() = medium
    val utmCampaign: String? get() = campaign
    val utmTerm: String? get() = term
    val utmContent: String? get() = content
}
