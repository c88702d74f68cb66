/*
 * Lists the paywall identifiers sent to analytics, one per place where a paywall can appear. Each
 * entry carries its wire string in paywallName, and that string is not derived from the constant
 * name.
 */
package ai.moises.analytics

import ai.moises.ui.common.wheelselector.constants.ljLDBYhaD
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN

/**
 * Use paywallName when sending, not name. The strings follow their own spelling: "Others" becomes
 * "Other", "Guitar" becomes "Guitars", and VocalsOthers becomes "vocalsAccompaniment".
 */
enum class PaywallName(val paywallName: String) {
    /**
     * These entries gate single mixer features, and each string is "paywall-" plus the feature
     * name in camel case.
     */
    CountIn("paywall-countIn"),
    Chords("paywall-chords"),
    Metronome("paywall-metronome"),
    PlaybackSpeed("paywall-playbackSpeed"),
    /**
     * Unlike its neighbours, the Pitch string comes from an imported constant, not a literal.
     */
    Pitch(IoKqnFN.buMPxsOPvbA),
    /**
     * Stems entries have the form "paywall-stems-<separation>", with a HiFi suffix written as
     * "-hifi". This group has no non-HiFi vocals/accompaniment or vocals/drums/bass/other entry.
     */
    StemsVocalsOthersHiFi("paywall-stems-vocalsAccompaniment-hifi"),
    StemsVocalsDrumsBassOthersHiFi("paywall-stems-vocalsDrumsBassOther-hifi"),
    StemsVocalsDrumsBassGuitarOthersHiFi("paywall-stems-vocalsDrumsBassGuitarsOther-hifi"),
    StemsVocalsDrumsBassAcousticElectricOthersHiFi("paywall-stems-vocalsDrumsBassAcousticElectricOther-hifi"),
    StemsVocalsDrumsBassPianoOther("paywall-stems-vocalsDrumsBassPianoOther"),
    StemsVocalsBackingVocalsAccompaniment("paywall-stems-vocalsBackingVocalsAccompaniment"),
    StemsVocalsDrumsBassGuitarOthers("paywall-stems-vocalsDrumsBassGuitarsOther"),
    StemsVocalsDrumsBassAcousticElectricOthers("paywall-stems-vocalsDrumsBassAcousticElectricOther"),
    StemsVocalsDrumsBassStringsOthers("paywall-stems-vocalsDrumsBassStringsOther"),
    StemsDialogueMusicEffectsHiFi("paywall-stems-dialogueMusicEffects-hifi"),
    /**
     * DefaultSeparation entries use the "paywall-defaultSeparation-" prefix. The
     * vocals/accompaniment and vocals/drums/bass/other separations appear here only in their HiFi
     * form.
     */
    DefaultSeparationVocalsOthersHiFi("paywall-defaultSeparation-vocalsAccompaniment-hifi"),
    DefaultSeparationVocalsDrumsBassOthersHiFi("paywall-defaultSeparation-vocalsDrumsBassOther-hifi"),
    DefaultSeparationVocalsDrumsBassGuitarOthersHiFi("paywall-defaultSeparation-vocalsDrumsBassGuitarsOther-hifi"),
    DefaultSeparationVocalsDrumsBassGuitarOthers("paywall-defaultSeparation-vocalsDrumsBassGuitarsOther"),
    DefaultSeparationVocalsDrumsBassAcousticElectricOthersHiFi("paywall-defaultSeparation-vocalsDrumsBassAcousticElectricOther-hifi"),
    DefaultSeparationVocalsDrumsBassAcousticElectricOthers("paywall-defaultSeparation-vocalsDrumsBassAcousticElectricOther"),
    DefaultSeparationVocalsBackingVocalsAccompaniment("paywall-defaultSeparation-vocalsBackingVocalsAccompaniment"),
    DefaultSeparationVocalsDrumsBassPianoOther("paywall-defaultSeparation-vocalsDrumsBassPianoOther"),
    DefaultSeparationVocalsDrumsBassStringsOthers("paywall-defaultSeparation-vocalsDrumsBassStringsOther"),
    DefaultSeparationDialogueMusicEffectsHiFi("paywall-defaultSeparation-dialogueMusicEffects-hifi"),
    /**
     * ChangeSeparation constants map to the "paywall-separationChange-" prefix, so the word order
     * differs from the enum name. Most separations here have both a plain and a HiFi entry.
     */
    ChangeSeparationVocalsOthers("paywall-separationChange-vocalsAccompaniment"),
    ChangeSeparationVocalsOthersHiFi("paywall-separationChange-vocalsAccompaniment-hifi"),
    ChangeSeparationVocalsDrumsBassOthers("paywall-separationChange-vocalsDrumsBassOther"),
    ChangeSeparationVocalsDrumsBassOthersHiFi("paywall-separationChange-vocalsDrumsBassOther-hifi"),
    ChangeSeparationVocalsDrumsBassGuitarOthers("paywall-separationChange-vocalsDrumsBassGuitarsOther"),
    ChangeSeparationVocalsDrumsBassGuitarOthersHiFi("paywall-separationChange-vocalsDrumsBassGuitarsOther-hifi"),
    ChangeSeparationVocalsDrumsBassAcousticElectricOthers("paywall-separationChange-vocalsDrumsBassAcousticElectricOther"),
    ChangeSeparationVocalsDrumsBassAcousticElectricOthersHiFi("paywall-separationChange-vocalsDrumsBassAcousticElectricOther-hifi"),
    ChangeSeparationVocalsDrumsBassPianoOther("paywall-separationChange-vocalsDrumsBassPianoOther"),
    ChangeSeparationVocalsBackingVocalsAccompaniment("paywall-separationChange-vocalsBackingVocalsAccompaniment"),
    ChangeSeparationVocalsDrumsBassStringsOthers("paywall-separationChange-vocalsDrumsBassStringsOther"),
    ChangeSeparationDialogueMusicEffectsHiFi("paywall-separationChange-dialogueMusicEffects-hifi"),
    /**
     * These entries gate upload limits, blocked stems and lyrics.
     */
    LyricsTranscription("paywall-lyricsTranscription"),
    UnlimitedUploads("paywall-unlimitedUploads"),
    PlaylistUnlimitedUpload("paywall-playlistUnlimitedUpload"),
    StemBlocked("paywall-stemBlocked"),
    /**
     * The SongSections string also comes from an imported constant.
     */
    SongSections(ljLDBYhaD.wVEAjSmkv),
    /**
     * Update maps to "paywall-separationUpdate", a name that does not appear in the constant
     * itself.
     */
    Update("paywall-separationUpdate"),
    /**
     * SectionsEditBanner is sent as "paywall-songSections-edit".
     */
    SectionsEditBanner("paywall-songSections-edit"),
}
