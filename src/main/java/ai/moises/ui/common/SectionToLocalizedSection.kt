/*
 * Maps section names to localized string resources. Each key is the exact name text, which can
 * differ from the constant name, as "Instrumental Solo" shows.
 */
package ai.moises.ui.common

import ai.moises.R

enum class SectionToLocalizedSection(val key: String, val localizedId: Int) {
    Bridge("Bridge", R.string.moisesai_player_section_bridge),
    Chorus("Chorus", R.string.moisesai_player_section_chorus),
    Instrumental("Instrumental", R.string.moisesai_player_section_instrumental),
    Intro("Intro", R.string.moisesai_player_section_intro),
    Outro("Outro", R.string.moisesai_player_section_outro),
    InstrumentalSolo("Instrumental Solo", R.string.stems_section_instatent_solo),
    Verse("Verse", R.string.moisesai_player_section_verse),
    ;

    companion object
}
