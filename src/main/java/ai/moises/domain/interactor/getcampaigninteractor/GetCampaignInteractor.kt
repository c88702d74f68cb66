/*
 * Builds the promotional campaign shown on the paywall, in a dialog and in library and profile
 * banners, but only while the offer-mode feature config is on. invoke checks that config, then
 * getCampaign loads the campaign entity and the campaign offerings. It works out the largest
 * discount for the Pro and Premium tiers and injects it into copy chosen for the current locale,
 * with English as the fallback. The private companion extensions pick that localized metadata,
 * drop dialogs and banners that have no text, and choose an image for the screen density. The
 * result is null when the config is off, or when there is no campaign, no offering or no discount.
 */
package ai.moises.domain.interactor.getcampaigninteractor

import ai.moises.data.model.CampaignEntity
import ai.moises.data.model.findLocaleEntity
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.domain.interactor.getcampaignoffersinteractor.GetCampaignOffersInteractor2
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.extension.replaceInjectableCopy
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingTier
import ai.moises.utils.devicedensityprovider.DeviceDensity
import ai.moises.utils.devicedensityprovider.DeviceDensityProvider
import services.ServiceLocator
import app.paywall.model.Banner
import app.paywall.model.Campaign
import app.paywall.model.Dialog
import app.paywall.model.PaywallMessage
import app.support.AppSupport
import java.util.Locale
import kotlin.math.max

class GetCampaignInteractor(
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val getCampaignRepository: CampaignRepositoryImpl,
    private val localeProvider: AppSupport,
    private val deviceDensityProvider: DeviceDensityProvider,
    private val getCampaignOfferingsInteractor: GetCampaignOffersInteractor2,
) {

    @Suppress("ReturnCount")
    suspend operator fun invoke(): Campaign? {
        val isOfferModeEnabled = getFeatureConfigAsyncInteractor(AppFeatureConfig.OfferModeOnMobile)
        // Only an explicit true continues, so a config value of false or null both give no
        // campaign.
        if (isOfferModeEnabled != true) return null

        return getCampaign()
    }

    private suspend fun getCampaign(): Campaign? {
        // A missing campaign stops here, before the offerings are requested.
        val campaignEntity = getCampaignRepository.getCampaign() ?: return null
        val fallbackLocale = Locale.ENGLISH.language
        // The current locale is a full language tag, for example "pt-BR", while the fallback is
        // only the language code "en"; both go to findLocaleEntity.
        val locale = ServiceLocator.instance.localeRepository().currentLocale().locale.toLanguageTag()
        val density = deviceDensityProvider.deviceDensity.value
        val offerings = getCampaignOfferingsInteractor()
        val hasOfferings = offerings.isNotEmpty()
        // A campaign with no offerings is not shown at all.
        if (!hasOfferings) return null

        val proDiscount = offerings
            .find { it.offeringTier == OfferingTier.Pro }
            ?.maxDiscount()
        val premiumDiscount = offerings
            .find { it.offeringTier == OfferingTier.Premium }
            ?.maxDiscount()
        // Picks the larger discount when both tiers have one. For example, Pro 30 and Premium 50
        // give 50; Premium only goes through the second branch; Pro only falls to else. When
        // neither tier has a discount, the result is null and the function returns.
        val maxDiscountPercent = when {
            proDiscount != null && premiumDiscount != null -> max(proDiscount, premiumDiscount)
            proDiscount == null -> premiumDiscount
            else -> proDiscount
        } ?: return null
        // The dialog and both banners inject this single highest figure, for example "50%", not a
        // per-tier value.
        val maxDiscountPercentText = "$maxDiscountPercent%"

        // linkedMapOf keeps insertion order, Pro before Premium, and this map becomes offerLabel.
        // A tier with no discount has no key, so later lookups for it return null.
        val discounts = linkedMapOf<OfferingTier, String?>()
        proDiscount?.let {
            discounts[OfferingTier.Pro] = "$it% OFF - ${campaignEntity.name}"
        }
        premiumDiscount?.let {
            discounts[OfferingTier.Premium] = "$it% OFF - ${campaignEntity.name}"
        }
        // Both tiers use the same localized paywall template and differ only in the injected
        // label, such as "50% OFF - " followed by the campaign name. A tier without a discount
        // gets a null message.
        val paywallPremiumMessage = discounts[OfferingTier.Premium]?.let { injectableText ->
            campaignEntity.findPaywallMessage(
                locale,
                fallbackLocale,
            )?.replaceInjectableCopy(injectableText)
        }
        val paywallProMessage = discounts[OfferingTier.Pro]?.let { injectableText ->
            campaignEntity.findPaywallMessage(
                locale,
                fallbackLocale,
            )?.replaceInjectableCopy(injectableText)
        }
        return Campaign(
            id = campaignEntity.id,
            name = campaignEntity.name,
            paywallMessage = PaywallMessage(
                premium = paywallPremiumMessage,
                pro = paywallProMessage,
            ),
            offerLabel = discounts,
            dialog = campaignEntity.findDialogMessage(locale, fallbackLocale)?.let { dialog ->
                Dialog(
                    imageUrl = campaignEntity.findBannerImageUrl(density) ?: "",
                    title = dialog.title?.replaceInjectableCopy(maxDiscountPercentText) ?: "",
                    description = dialog.description?.replaceInjectableCopy(maxDiscountPercentText)
                        ?: "",
                    buttonText = dialog.ctaText ?: "",
                )
            },
            banner = campaignEntity.findLibraryBannerMessage(locale, fallbackLocale)
                ?.let { libraryBanner ->
                    Banner(
                        libraryBanner.title?.replaceInjectableCopy(maxDiscountPercentText) ?: "",
                        libraryBanner.description?.replaceInjectableCopy(maxDiscountPercentText)
                            ?: "",
                        libraryBanner.ctaText ?: "",
                    )
                },
            profileBanner = campaignEntity.findProfileBannerMessage(locale, fallbackLocale)
                ?.let { profileBanner ->
                    Banner(
                        profileBanner.title?.replaceInjectableCopy(maxDiscountPercentText) ?: "",
                        profileBanner.description?.replaceInjectableCopy(maxDiscountPercentText)
                            ?: "",
                        profileBanner.ctaText ?: "",
                    )
                },
        )
    }

    private companion object {
        /**
         * The as? cast turns a result of another type into null, just as a missing locale entry or
         * missing metadata does.
         */
        fun CampaignEntity.findPaywallMessage(
            locale: String,
            fallbackLocale: String,
        ): String? {
            val paywallMessage = metadata?.paywallMessage?.let {
                findLocaleEntity(locale, fallbackLocale, it)
            } as? CampaignEntity.CampaignMetadataEntity.PaywallMessageEntity
            return paywallMessage?.message
        }

        fun CampaignEntity.findLibraryBannerMessage(
            locale: String,
            fallbackLocale: String,
        ): CampaignEntity.CampaignMetadataEntity.BannerContentEntity? {
            val banner = metadata?.libraryBannerContent?.let {
                findLocaleEntity(locale, fallbackLocale, it)
            } as? CampaignEntity.CampaignMetadataEntity.BannerContentEntity
            // A banner without title and description is not shown
            return banner?.takeUnless { it.title.isNullOrBlank() && it.description.isNullOrBlank() }
        }

        fun CampaignEntity.findProfileBannerMessage(
            locale: String,
            fallbackLocale: String,
        ): CampaignEntity.CampaignMetadataEntity.BannerContentEntity? {
            val banner = metadata?.profileBannerContent?.let {
                findLocaleEntity(locale, fallbackLocale, it)
            } as? CampaignEntity.CampaignMetadataEntity.BannerContentEntity
            // A banner without title and description is not shown
            return banner?.takeUnless { it.title.isNullOrBlank() && it.description.isNullOrBlank() }
        }

        fun CampaignEntity.findDialogMessage(
            locale: String,
            fallbackLocale: String,
        ): CampaignEntity.CampaignMetadataEntity.DialogContentEntity? {
            val dialog = metadata?.dialogContent?.let {
                findLocaleEntity(locale, fallbackLocale, it)
            } as? CampaignEntity.CampaignMetadataEntity.DialogContentEntity
            // A dialog without title and description is not shown
            return dialog?.takeUnless { it.title.isNullOrBlank() && it.description.isNullOrBlank() }
        }

        /**
         * Density 1x and 2x map to their own image sizes, and every other density uses the 3x
         * image.
         */
        fun CampaignEntity.findBannerImageUrl(density: DeviceDensity): String? {
            val image = metadata?.dialogImage ?: return null
            val url = when (density) {
                DeviceDensity.Size1X -> image.size1x
                DeviceDensity.Size2X -> image.size2x
                else -> image.size3x
            }
            // An empty URL counts as no image, which the dialog then turns into "".
            return url.takeIf { it.isNotEmpty() }
        }

        /**
         * Takes the highest discountPercentage among the offering's subscription offerings, and
         * returns null when there are none.
         */
        fun Offering.maxDiscount() = subscriptionOfferings.values.maxOfOrNull {
            it.discountPercentage!!
        }
    }
}
