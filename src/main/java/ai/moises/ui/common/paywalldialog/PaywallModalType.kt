/*
 * Describes each paywall modal: its icon, its title and description as string resources or literal
 * text, and the offering tier it sells. All variants but one are parameterless objects with
 * resource ids and the default Premium tier, though some switch to Pro. TimeLimitation instead
 * carries text and a tier supplied at runtime. Every variant is Parcelable, so it can travel in
 * fragment arguments, and consumers read offeringTier, title and description through open
 * properties that a subclass may override.
 */
package ai.moises.ui.common.paywalldialog

import ai.moises.R
import ai.moises.purchase.OfferingTier
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Here only TimeLimitation passes null resource ids, replacing them with literal text, and no
 * variant sets extraRes.
 */
sealed class PaywallModalType(
    val iconRes: Int,
    val titleRes: Int?,
    val descriptionRes: Int?,
    val extraRes: Int? = null,
    private val tier: OfferingTier = OfferingTier.Premium,
    private val titleText: String? = null,
    private val descriptionText: String? = null,
) : Parcelable {

    /**
     * The base value comes from the private tier argument, and the tier picks which campaign
     * message the dialog loads.
     */
    open val offeringTier: OfferingTier
        get() = tier

    /**
     * Null for every object variant, so for those a consumer has to use titleRes.
     */
    open val title: String?
        get() = titleText

    open val description: String?
        get() = descriptionText

    @Parcelize
    data object SongSection : PaywallModalType(
        iconRes = R.drawable.ui_ic_chevron_right_light_center_square,
        titleRes = R.string.ui_song_section_paywall_title,
        descriptionRes = R.string.ui_song_section_paywall_description
    )

    @Parcelize
    data object ChordsGrid : PaywallModalType(
        iconRes = R.drawable.ui_ic_chords_grid_paywall,
        titleRes = R.string.ui_paywall_modal_chords_grid_title,
        descriptionRes = R.string.ui_paywall_modal_chords_grid_description
    )

    @Parcelize
    data object UploadBlockedDialog : PaywallModalType(
        iconRes = R.drawable.ui_ic_audio_file_light_center_square,
        titleRes = R.string.ui_upload_blocked_paywall_title,
        descriptionRes = R.string.ui_upload_blocked_paywall_description
    )

    @Parcelize
    data object Metronome : PaywallModalType(
        iconRes = R.drawable.ui_ic_metronome,
        titleRes = R.string.ui_metronome_paywall_title,
        descriptionRes = R.string.ui_metronome_paywall_description
    )

    /**
     * Shares the metronome icon with Metronome but has its own texts.
     */
    @Parcelize
    data object SpeedChanger : PaywallModalType(
        iconRes = R.drawable.ui_ic_metronome,
        titleRes = R.string.ui_cta_paywall_speed_changer_title,
        descriptionRes = R.string.ui_cta_paywall_speed_changer_description
    )

    @Parcelize
    data object StemBlocked : PaywallModalType(
        iconRes = R.drawable.ui_ic_error,
        titleRes = R.string.ui_paywall_dialog_stem_blocked_title,
        descriptionRes = R.string.ui_general_paywall_dialog_description
    )

    /**
     * Same icon and texts as StemBlocked; only the Pro tier differs, which selects the pro
     * campaign message instead of the premium one.
     */
    @Parcelize
    data object BlockedProTrack : PaywallModalType(
        iconRes = R.drawable.ui_ic_error,
        titleRes = R.string.ui_paywall_dialog_stem_blocked_title,
        descriptionRes = R.string.ui_general_paywall_dialog_description,
        tier = OfferingTier.Pro
    )

    /**
     * Pro tier, so the pro campaign message applies.
     */
    @Parcelize
    data object DrumPartsBlocked : PaywallModalType(
        iconRes = R.drawable.ui_ic_drum_pro_paywall_banner,
        titleRes = R.string.ui_drum_parts_blocked_title,
        descriptionRes = R.string.ui_drum_parts_blocked_description,
        tier = OfferingTier.Pro
    )

    @Parcelize
    data object LyricsUpgradeToPremiumClicked : PaywallModalType(
        iconRes = R.drawable.ui_ic_lyrics_paywall,
        titleRes = R.string.ui_paywall_lyrics_title,
        descriptionRes = R.string.ui_paywall_lyrics_description
    )

    @Parcelize
    data object ChordsLockIconClicked : PaywallModalType(
        iconRes = R.drawable.ui_ic_chords_paywall,
        titleRes = R.string.ui_paywall_chords_title,
        descriptionRes = R.string.ui_paywall_chords_description
    )

    @Parcelize
    data object SongKey : PaywallModalType(
        iconRes = R.drawable.ui_ic_song_key_paywall,
        titleRes = R.string.ui_paywall_modal_key_title,
        descriptionRes = R.string.ui_paywall_modal_key_description
    )

    @Parcelize
    data object SongSectionEdit : PaywallModalType(
        iconRes = R.drawable.ui_ic_chevron_right_light_center_square,
        titleRes = R.string.ui_cta_paywall_song_section_title,
        descriptionRes = R.string.ui_cta_paywall_song_section_description
    )

    /**
     * Pro tier, like HiFiModels below.
     */
    @Parcelize
    data object SpecializedModels : PaywallModalType(
        iconRes = R.drawable.ui_ic_more_models_paywall,
        titleRes = R.string.ui_paywall_modal_specialized_models_title,
        descriptionRes = R.string.ui_paywall_modal_specialized_models_description,
        tier = OfferingTier.Pro
    )

    @Parcelize
    data object HiFiModels : PaywallModalType(
        iconRes = R.drawable.ui_ic_hifi_models_paywall,
        titleRes = R.string.ui_paywall_modal_hifi_models_title,
        descriptionRes = R.string.ui_paywall_modal_hifi_models_description,
        tier = OfferingTier.Pro
    )

    /**
     * Reuses the HiFiModels texts but keeps the default Premium tier and uses the error icon.
     */
    @Parcelize
    data object SelectedHiFiOperationBlockedForFreeUser : PaywallModalType(
        iconRes = R.drawable.ui_ic_error,
        titleRes = R.string.ui_paywall_modal_hifi_models_title,
        descriptionRes = R.string.ui_paywall_modal_hifi_models_description
    )

    /**
     * The only variant built with runtime values. Its constructor properties override the open
     * getters and are also passed to the base as tier and text, so the base fields and the
     * overrides hold the same values. Both resource ids are null, so a consumer must show these
     * strings rather than look up resources.
     */
    @Parcelize
    data class TimeLimitation(
        override val title: String,
        override val description: String,
        override val offeringTier: OfferingTier
    ) : PaywallModalType(
        iconRes = R.drawable.ui_ic_alert,
        titleRes = null,
        descriptionRes = null,
        tier = offeringTier,
        titleText = title,
        descriptionText = description
    )

    /**
     * General fallback using the shared paywall title and description resources with the Premium
     * tier.
     */
    @Parcelize
    data object SelectedOperationBlockedForFreeUsers : PaywallModalType(
        iconRes = R.drawable.ui_ic_error,
        titleRes = R.string.ui_general_paywall_dialog_title,
        descriptionRes = R.string.ui_general_paywall_dialog_description
    )
}
