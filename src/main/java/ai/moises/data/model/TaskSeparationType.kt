/*
 * Lists the ways a task's audio can be split into stems. Each entry fixes how many tracks the
 * split yields, whether it is a high-fidelity model, and three string resources for its title,
 * long description and short description. The hiFi flag is private and can only be read through
 * isHiFi, while tracksSize and the three text ids are public. Most instrument layouts come in a
 * pair: a standard entry and a HiFi one with the same tracksSize, so the track count never tells
 * the two apart and callers must check isHiFi. Custom is the only entry with zero tracks.
 */
package ai.moises.data.model

import ai.moises.R

/**
 * How a task's audio is split into stems: the number of tracks it gives, whether it is a high
 * fidelity model, and the texts that describe it.
 */
enum class TaskSeparationType(
    val tracksSize: Int,
    private val hiFi: Boolean,
    val titleRes: Int,
    val descriptionRes: Int,
    val shortDescriptionRes: Int,
) {
    /**
     * Two tracks on the standard model; its HiFi twin on the next line has the same count and
     * differs only in the flag and the text resources.
     */
    VocalsOthers(2, false, R.string.separation_vocals_others_title, R.string.separation_vocals_others_description, R.string.separation_vocals_others_short_description),
    VocalsOthersHiFi(2, true, R.string.separation_vocals_others_hi_fi_title, R.string.separation_vocals_others_hi_fi_description, R.string.separation_vocals_others_hi_fi_short_description),
    /**
     * Four tracks: tracksSize counts the stems named in the entry, so vocals, drums, bass and
     * others gives 4.
     */
    VocalsDrumsBassOthers(4, false, R.string.separation_vocals_drums_bass_others_title, R.string.separation_vocals_drums_bass_others_description, R.string.separation_vocals_drums_bass_others_short_description),
    VocalsDrumsBassOthersHiFi(4, true, R.string.separation_vocals_drums_bass_others_hi_fi_title, R.string.separation_vocals_drums_bass_others_hi_fi_description, R.string.separation_vocals_drums_bass_others_hi_fi_short_description),
    /**
     * Three tracks: vocals, backing vocals and others.
     */
    VocalsBackingVocalsOthers(3, false, R.string.separation_vocals_backing_vocals_others_title, R.string.separation_vocals_backing_vocals_others_description, R.string.separation_vocals_backing_vocals_others_short_description),
    VocalsBackingVocalsOthersHiFi(3, true, R.string.separation_vocals_backing_vocals_others_hi_fi_title, R.string.separation_vocals_backing_vocals_others_hi_fi_description, R.string.separation_vocals_backing_vocals_others_hi_fi_short_description),
    /**
     * Five tracks; the piano, keys, strings and wind entries further down share this count, so
     * tracksSize alone does not identify a layout.
     */
    VocalsDrumsBassGuitarOthers(5, false, R.string.separation_vocals_drums_bass_guitar_others_title, R.string.separation_vocals_drums_bass_guitar_others_description, R.string.separation_vocals_drums_bass_guitar_others_short_description),
    VocalsDrumsBassGuitarOthersHiFi(5, true, R.string.separation_vocals_drums_bass_guitar_others_hi_fi_title, R.string.separation_vocals_drums_bass_guitar_others_hi_fi_description, R.string.separation_vocals_drums_bass_guitar_others_hi_fi_short_description),
    /**
     * Six tracks, as with the acoustic/electric pair below: naming two guitar parts adds one stem
     * over the five-track guitar layout.
     */
    VocalsDrumsBassLeadRhythmOthers(6, false, R.string.separation_vocals_drums_bass_lead_rhythm_others_title, R.string.separation_vocals_drums_bass_lead_rhythm_others_description, R.string.separation_vocals_drums_bass_lead_rhythm_others_short_description),
    VocalsDrumsBassLeadRhythmOthersHiFi(6, true, R.string.separation_vocals_drums_bass_lead_rhythm_others_hi_fi_title, R.string.separation_vocals_drums_bass_lead_rhythm_others_hi_fi_description, R.string.separation_vocals_drums_bass_lead_rhythm_others_hi_fi_short_description),
    VocalsDrumsBassAcousticElectricOthers(6, false, R.string.separation_vocals_drums_bass_acoustic_electric_others_title, R.string.separation_vocals_drums_bass_acoustic_electric_others_description, R.string.separation_vocals_drums_bass_acoustic_electric_others_short_description),
    VocalsDrumsBassAcousticElectricOthersHiFi(6, true, R.string.separation_vocals_drums_bass_acoustic_electric_others_hi_fi_title, R.string.separation_vocals_drums_bass_acoustic_electric_others_hi_fi_description, R.string.separation_vocals_drums_bass_acoustic_electric_others_hi_fi_short_description),
    VocalsDrumsBassPianoOthers(5, false, R.string.separation_vocals_drums_bass_piano_others_title, R.string.separation_vocals_drums_bass_piano_others_description, R.string.separation_vocals_drums_bass_piano_others_short_description),
    VocalsDrumsBassPianoOthersHiFi(5, true, R.string.separation_vocals_drums_bass_piano_others_hi_fi_title, R.string.separation_vocals_drums_bass_piano_others_hi_fi_description, R.string.separation_vocals_drums_bass_piano_others_hi_fi_short_description),
    VocalsDrumsBassKeysOthers(5, false, R.string.separation_vocals_drums_bass_keys_others_title, R.string.separation_vocals_drums_bass_keys_others_description, R.string.separation_vocals_drums_bass_keys_others_short_description),
    VocalsDrumsBassKeysOthersHiFi(5, true, R.string.separation_vocals_drums_bass_keys_others_hi_fi_title, R.string.separation_vocals_drums_bass_keys_others_hi_fi_description, R.string.separation_vocals_drums_bass_keys_others_hi_fi_short_description),
    VocalsDrumsBassStringsOthers(5, false, R.string.separation_vocals_drums_bass_strings_others_title, R.string.separation_vocals_drums_bass_strings_others_description, R.string.separation_vocals_drums_bass_strings_others_short_description),
    VocalsDrumsBassStringsOthersHiFi(5, true, R.string.separation_vocals_drums_bass_strings_others_hi_fi_title, R.string.separation_vocals_drums_bass_strings_others_hi_fi_description, R.string.separation_vocals_drums_bass_strings_others_hi_fi_short_description),
    VocalsDrumsBassWindOthers(5, false, R.string.separation_vocals_drums_bass_wind_others_title, R.string.separation_vocals_drums_bass_wind_others_description, R.string.separation_vocals_drums_bass_wind_others_short_description),
    VocalsDrumsBassWindOthersHiFi(5, true, R.string.separation_vocals_drums_bass_wind_others_hi_fi_title, R.string.separation_vocals_drums_bass_wind_others_hi_fi_description, R.string.separation_vocals_drums_bass_wind_others_hi_fi_short_description),
    /**
     * This layout has only a HiFi variant, so no standard entry gives this three-track dialogue
     * split.
     */
    DialogueMusicEffectsHiFi(3, true, R.string.separation_dialogue_music_effects_hi_fi_title, R.string.separation_dialogue_music_effects_hi_fi_description, R.string.separation_dialogue_music_effects_hi_fi_short_description),
    /**
     * Seven tracks, the largest count in the enum: kick, snare, toms, hat, cymbals, other drums
     * and other kit. This layout is also HiFi only.
     */
    KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi(7, true, R.string.separation_kick_snare_toms_hat_cymbals_other_drums_other_kit_hi_fi_title, R.string.separation_kick_snare_toms_hat_cymbals_other_drums_other_kit_hi_fi_description, R.string.separation_kick_snare_toms_hat_cymbals_other_drums_other_kit_hi_fi_short_description),
    /**
     * From here to Drumless, the two-track entries all use the standard model and have no HiFi
     * twin.
     */
    GuitarOthers(2, false, R.string.separation_guitar_others_title, R.string.separation_guitar_others_description, R.string.separation_guitar_others_short_description),
    DrumOthers(2, false, R.string.separation_drum_others_title, R.string.separation_drum_others_description, R.string.separation_drum_others_short_description),
    Otherless(2, false, R.string.separation_otherless_title, R.string.separation_otherless_description, R.string.separation_otherless_short_description),
    Bassless(2, false, R.string.separation_bassless_title, R.string.separation_bassless_description, R.string.separation_bassless_short_description),
    Drumless(2, false, R.string.separation_drumless_title, R.string.separation_drumless_description, R.string.separation_drumless_short_description),
    /**
     * The upper-case entries come in pairs of a base and a _PREMIUM entry with equal tracksSize
     * (2, 4 and 5). hiFi is false on both entries of each pair, so isHiFi does not tell a premium
     * entry from its base.
     */
    STEMS(2, false, R.string.separation_s_t_e_m_s_title, R.string.separation_s_t_e_m_s_description, R.string.separation_s_t_e_m_s_short_description),
    STEMS_PREMIUM(2, false, R.string.separation_s_t_e_m_s_p_r_e_m_i_u_m_title, R.string.separation_s_t_e_m_s_p_r_e_m_i_u_m_description, R.string.separation_s_t_e_m_s_p_r_e_m_i_u_m_short_description),
    INSTRUMENTS(4, false, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_title, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_description, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_short_description),
    INSTRUMENTS_PREMIUM(4, false, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_p_r_e_m_i_u_m_title, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_p_r_e_m_i_u_m_description, R.string.separation_i_n_s_t_r_u_m_e_n_t_s_p_r_e_m_i_u_m_short_description),
    SEPARATION(5, false, R.string.separation_s_e_p_a_r_a_t_i_o_n_title, R.string.separation_s_e_p_a_r_a_t_i_o_n_description, R.string.separation_s_e_p_a_r_a_t_i_o_n_short_description),
    SEPARATION_PREMIUM(5, false, R.string.separation_s_e_p_a_r_a_t_i_o_n_p_r_e_m_i_u_m_title, R.string.separation_s_e_p_a_r_a_t_i_o_n_p_r_e_m_i_u_m_description, R.string.separation_s_e_p_a_r_a_t_i_o_n_p_r_e_m_i_u_m_short_description),
    /**
     * Zero tracks, the only entry without a fixed count, so any value derived from tracksSize is 0
     * for it.
     */
    Custom(0, false, R.string.separation_custom_title, R.string.separation_custom_description, R.string.separation_custom_short_description),
    /**
     * The semicolon ends the entry list so that the enum can declare isHiFi after it.
     */
    ;

    /**
     * Exposes the private hiFi flag. It is true for each entry whose name ends in HiFi and false
     * for every other entry, including the _PREMIUM ones.
     */
    fun isHiFi(): Boolean = hiFi
}
