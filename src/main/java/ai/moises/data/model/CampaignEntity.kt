package ai.moises.data.model

import fb.b_2

data class CampaignEntity(
    val id: String,
    val name: String,
    val metadata: CampaignMetadataEntity?,
    val eligiblePlans: List<EligiblePlanEntity>
) {
    /**
     * offers and dialogImage may be absent, but the four content lists are non-null. Each entry
     * carries its own locale, so a list can hold several languages.
     */
    data class CampaignMetadataEntity(
        @b_2("android")
        val offers: CampaignOffersEntity?,
        @b_2("mainBanner")
        val dialogContent: List<DialogContentEntity>,
        @b_2("paywallsText")
        val paywallMessage: List<PaywallMessageEntity>,
        @b_2("profileBanner")
        val profileBannerContent: List<BannerContentEntity>,
        @b_2("floatingBanner")
        val libraryBannerContent: List<BannerContentEntity>,
        @b_2("mainBannerImages")
        val dialogImage: ImageEntity?
    ) {
        data class CampaignOffersEntity(
            @b_2("pro")
            val proOffers: CampaignSubscriptionOffersEntity?,
            @b_2("premium")
            val premiumOffers: CampaignSubscriptionOffersEntity?
        ) {
            /**
             * Either period may be null, and so may planId and promoId inside an offer, so callers
             * must check each level.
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
         * Only locale is guaranteed here; message may be null for a given language.
         */
        data class PaywallMessageEntity(
            @b_2("lang")
            override val locale: String,
            @b_2("offer_message")
            val message: String?
        ) : LocaleEntity

        data class DialogContentEntity(
            @b_2("lang")
            override val locale: String,
            @b_2("cta")
            val ctaText: String?,
            val title: String?,
            val description: String?
        ) : LocaleEntity

        data class ImageEntity(
            val size1x: String,
            val size2x: String,
            val size3x: String
        )

        data class BannerContentEntity(
            @b_2("lang")
            override val locale: String,
            @b_2("cta")
            val ctaText: String?,
            val title: String?,
            val description: String?
        ) : LocaleEntity
    }
    /**
     * value holds the lowercase form of each plan name, distinct from the capitalised enum name.
     */
    enum class EligiblePlanEntity(val value: String) {
        Yearly("yearly"),
        Monthly("monthly");

        companion object
    }
}
