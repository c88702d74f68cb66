/*
 * Describes a campaign's shape as parsed from JSON with Gson. It covers the campaign id and name,
 * optional metadata, and the plans it applies to. The metadata nests per-platform offers and
 * several locale-tagged text lists for dialogs, paywalls and banners. SerializedName annotations
 * map JSON keys that differ from the property names.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

data class CampaignEntity(
    val id: String,
    val name: String,
    val metadata: CampaignMetadataEntity?,
    val eligiblePlans: List<EligiblePlanEntity>
) {
    /**
     * The JSON key names shown in the annotations differ from these properties. For example,
     * "mainBanner" fills dialogContent and "floatingBanner" fills libraryBannerContent.
     */
    data class CampaignMetadataEntity(
        @SerializedName("android")
        val offers: CampaignOffersEntity?,
        @SerializedName("mainBanner")
        val dialogContent: List<DialogContentEntity>,
        @SerializedName("paywallsText")
        val paywallMessage: List<PaywallMessageEntity>,
        @SerializedName("profileBanner")
        val profileBannerContent: List<BannerContentEntity>,
        @SerializedName("floatingBanner")
        val libraryBannerContent: List<BannerContentEntity>,
        @SerializedName("mainBannerImages")
        val dialogImage: ImageEntity?
    ) {
        /**
         * Offers come from the "android" object and are split into "pro" and "premium" tiers.
         * Either tier may be null.
         */
        data class CampaignOffersEntity(
            @SerializedName("pro")
            val proOffers: CampaignSubscriptionOffersEntity?,
            @SerializedName("premium")
            val premiumOffers: CampaignSubscriptionOffersEntity?
        ) {
            /**
             * Each tier may have a yearly and a monthly offer, and every id inside an offer is
             * nullable.
             */
            data class CampaignSubscriptionOffersEntity(
                val yearly: OfferEntity?,
                val monthly: OfferEntity?
            ) {
                data class OfferEntity(
                    val planId: String?,
                    val promoId: String?
                )
            }
        }

        /**
         * Each entry pairs a "lang" key with optional paywall text, so one list can carry several
         * languages.
         */
        data class PaywallMessageEntity(
            @SerializedName("lang")
            override val locale: String,
            @SerializedName("offer_message")
            val message: String?
        ) : LocaleEntity

        data class DialogContentEntity(
            @SerializedName("lang")
            override val locale: String,
            @SerializedName("cta")
            val ctaText: String?,
            val title: String?,
            val description: String?
        ) : LocaleEntity

        /**
         * Three image variants, one for each size suffix.
         */
        data class ImageEntity(
            val size1x: String,
            val size2x: String,
            val size3x: String
        )

        data class BannerContentEntity(
            @SerializedName("lang")
            override val locale: String,
            @SerializedName("cta")
            val ctaText: String?,
            val title: String?,
            val description: String?
        ) : LocaleEntity
    }
    /**
     * Each constant keeps the lowercase string stored in value.
     */
    enum class EligiblePlanEntity(val value: String) {
        Yearly("yearly"),
        Monthly("monthly");

        companion object
    }
}
