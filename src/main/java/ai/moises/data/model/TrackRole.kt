package ai.moises.data.model

import ai.moises.R

/**
 * The part a stem plays in a song. alternateNames are the result-file keys that name the role,
 * analyticValue is the name sent with analytics events.
 */
enum class TrackRole(val alternateNames: List<String>, val analyticValue: String) {
    Vocals(listOf("vocals", "vocal"), "vocals"),
    BackingVocals(listOf("backing_vocals", "backingVocals"), "backing_vocals"),
    Accompaniment(listOf("accompaniment"), "accompaniment"),
    Drums(listOf("drums"), "drums"),
    Bass(listOf("bass"), "bass"),
    Other(listOf("other"), "other"),
    Guitars(listOf("guitars", "guitar"), "guitars"),
    LeadGuitar(listOf("lead_guitar", "leadGuitar"), "lead_guitar"),
    RhythmGuitar(listOf("rhythm_guitar", "rhythmGuitar"), "rhythm_guitar"),
    AcousticGuitars(listOf("acoustic_guitar", "acousticGuitar"), "acoustic_guitar"),
    ElectricGuitars(listOf("electric_guitar", "electricGuitar"), "electric_guitar"),
    Piano(listOf("piano"), "piano"),
    Keys(listOf("keys"), "keys"),
    Strings(listOf("strings"), "strings"),
    Wind(listOf("wind"), "wind"),
    Dialogue(listOf("dialogue"), "dialogue"),
    Music(listOf("music"), "music"),
    Effects(listOf("effects"), "effects"),
    KickDrum(listOf("kick", "kick_drum"), "kick_drum"),
    Snare(listOf("snare"), "snare"),
    Toms(listOf("toms"), "toms"),
    HiHat(listOf("hat", "hi_hat", "hihat"), "hi_hat"),
    Cymbals(listOf("cymbals"), "cymbals"),
    OtherDrums(listOf("other_drums", "otherDrums"), "other_drums"),
    OtherKit(listOf("other_kit", "otherKit"), "other_kit"),
    Drumless(listOf("drumless"), "drumless"),
    Bassless(listOf("bassless"), "bassless"),
    Otherless(listOf("otherless"), "otherless"),
    ;

    /**
     * Name of a role that shares its track type with other roles; null for the rest, whose
     * callers show the track type's name.
     */
    val displayName: Int?
        get() = when (this) {
            LeadGuitar -> R.string.track_role_lead_guitar
            RhythmGuitar -> R.string.track_role_rhythm_guitar
            BackingVocals -> R.string.track_role_backing_vocals
            else -> null
        }
}
