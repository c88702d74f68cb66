/*
 * Names where a purchase flow began as a value string, compared by content, so a source built at
 * run time equals a constant with the same string. The constants cover fixed screens and some
 * separation-type sources. forSeparationType builds separation-type sources from a page prefix and
 * a type name, and three lazy lists gather those sources for matching.
 */
package ai.moises.data.model

/**
 * Where a purchase flow was started from; value is the name sent with the purchase events.
 * Sources compare by value; fragments take them as a Serializable argument.
 */
open class PurchaseSource(val value: String) : java.io.Serializable {

    /**
     * Equality reads value only, so a subclass instance with the same value equals a base
     * instance. hashCode follows the same field, which keeps hash sets and maps consistent with
     * equals.
     */
    override fun equals(other: Any?): Boolean = other is PurchaseSource && other.value == value

    override fun hashCode(): Int = value.hashCode()

    /**
     * Returning value means string templates and logs show the event name.
     */
    override fun toString(): String = value

    companion object {
        @JvmField val LyricsTranscriptionBanner = PurchaseSource("LyricsTranscriptionBanner")
        @JvmField val MetronomeBanner = PurchaseSource("MetronomeBanner")
        @JvmField val StemBlockedPro = PurchaseSource("StemBlockedPro")
        @JvmField val TimeLimitationProPaywall = PurchaseSource("TimeLimitationProPaywall")
        @JvmField val ChordsGrid = PurchaseSource("ChordsGrid")
        @JvmField val CampaignFloatingBanner = PurchaseSource("CampaignFloatingBanner")
        @JvmField val SectionsBanner = PurchaseSource("SectionsBanner")
        @JvmField val SectionsEditBanner = PurchaseSource("SectionsEditBanner")
        @JvmField val UnlimitedUploadsBanner = PurchaseSource("UnlimitedUploadsBanner")
        @JvmField val Deeplink = PurchaseSource("Deeplink")
        @JvmField val PlaylistUnlimitedUploadBanner = PurchaseSource("PlaylistUnlimitedUploadBanner")
        @JvmField val StemBlocked = PurchaseSource("StemBlocked")
        @JvmField val TimeLimitationPaywall = PurchaseSource("TimeLimitationPaywall")
        @JvmField val ChordsBanner = PurchaseSource("ChordsBanner")
        @JvmField val Audio5MinLimit = PurchaseSource("Audio5MinLimit")
        @JvmField val ProfileBanner = PurchaseSource("ProfileBanner")
        @JvmField val EmptyLibraryMessage = PurchaseSource("EmptyLibraryMessage")
        @JvmField val ProfileSettingsPage = PurchaseSource("ProfileSettingsPage")
        @JvmField val CampaignMainBanner = PurchaseSource("CampaignMainBanner")
        @JvmField val PlaybackSpeedBanner = PurchaseSource("PlaybackSpeedBanner")
        @JvmField val PitchBanner = PurchaseSource("PitchBanner")
        @JvmField val CountInBanner = PurchaseSource("CountInBanner")
        @JvmField val SlowerProcessingBanner = PurchaseSource("SlowerProcessingBanner")
        /**
         * If a page's prefix were "Stems" and the type
         * KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi, forSeparationType would give
         * "StemsKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType", which equals the next
         * constant because equality is by value.
         */
        @JvmField val StemsDialogueMusicEffectsHiFiOperationType = PurchaseSource("StemsDialogueMusicEffectsHiFiOperationType")
        @JvmField val StemsKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType = PurchaseSource("StemsKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType")
        @JvmField val DefaultSeparationDialogueMusicEffectsHiFiOperationType = PurchaseSource("DefaultSeparationDialogueMusicEffectsHiFiOperationType")
        @JvmField val DefaultSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType = PurchaseSource("DefaultSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType")
        @JvmField val ChangeSeparationDialogueMusicEffectsHiFiOperationType = PurchaseSource("ChangeSeparationDialogueMusicEffectsHiFiOperationType")
        @JvmField val ChangeSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType = PurchaseSource("ChangeSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType")

        /** The source of a purchase for a blocked separation type chosen on page. */
        fun forSeparationType(page: PurchaseSourcePage, type: TaskSeparationType): PurchaseSource =
            PurchaseSource(page.prefix + type.name + "OperationType")

        /**
         * fromSeparationType and getSourceByTaskSeparationType both return exactly what
         * forSeparationType gives.
         */
        fun fromSeparationType(page: PurchaseSourcePage, type: TaskSeparationType): PurchaseSource =
            forSeparationType(page, type)

        fun getSourceByTaskSeparationType(page: PurchaseSourcePage, type: TaskSeparationType): PurchaseSource =
            forSeparationType(page, type)

        /** Sources of the drum parts model. */
        val drumPartsSources: List<PurchaseSource> by lazy {
            // Holds one source per page for the drum parts type, in the order of the page entries.
            PurchaseSourcePage.entries.map { forSeparationType(it, TaskSeparationType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi) }
        }

        /** Sources of every high fidelity separation type. */
        val hiFiSources: List<PurchaseSource> by lazy {
            // For each page, takes every type whose isHiFi() is true, so entries are grouped by
            // page: the page count times the hi-fi type count.
            PurchaseSourcePage.entries.flatMap { page ->
                TaskSeparationType.entries.filter { it.isHiFi() }.map { forSeparationType(page, it) }
            }
        }

        /** Sources of a blocked stem or separation type. */
        val blockedSources: List<PurchaseSource> by lazy {
            // The two stem constants come first, then every page with every type, giving 2 plus
            // pages times types entries. Each list is built on its first read and then kept.
            listOf(StemBlocked, StemBlockedPro) + PurchaseSourcePage.entries.flatMap { page ->
                TaskSeparationType.entries.map { forSeparationType(page, it) }
            }
        }
    }
}
