/*
 * Holds operation input types, each with the hyphenated string it carries in value, and no lookup
 * or conversion logic.
 */
package ai.moises.data.model.operations.operationinput

enum class OperationInputType(val value: String) {
    BpmDetect("bpm-detect"),
    BeatChords("beat-chords"),
    /**
     * The string is lyrics-b, so it differs from the constant name.
     */
    Lyrics("lyrics-b"),
    VocalsAccompaniment("vocals-accompaniment"),
    /**
     * HiFi constants carry their base value with -hifi appended.
     */
    VocalsOtherHiFi("vocals-other-hifi"),
    VocalsDrumsBassOther("vocals-drums-bass-other"),
    VocalsDrumsBassOtherHiFi("vocals-drums-bass-other-hifi"),
    VocalsDrumsBassPianoOther("vocals-drums-bass-piano-other"),
    VocalsDrumsBassPianoOtherHiFi("vocals-drums-bass-piano-other-hifi"),
    VocalsDrumsBassKeysOther("vocals-drums-bass-keys-other"),
    VocalsDrumsBassKeysOtherHiFi("vocals-drums-bass-keys-other-hifi"),
    GuitarOther("guitar-other"),
    /**
     * Hyphens separate stem names while an underscore joins the words of one stem, so splitting on
     * hyphens keeps backing_vocals whole.
     */
    VocalsBackingVocalsAccompaniment("vocals-backing_vocals-accompaniment"),
    VocalsBackingVocalsAccompanimentHiFi("vocals-backing_vocals-other-hifi"),
    VocalsDrumsBassGuitarOthers("vocals-drums-bass-guitars-other"),
    VocalsDrumsBassGuitarOthersHiFi("vocals-drums-bass-guitars-other-hifi"),
    VocalsDrumsBassAcousticElectricOthers("vocals-drums-bass-acoustic-electric-other"),
    VocalsDrumsBassAcousticElectricOthersHifi("vocals-drums-bass-acoustic-electric-other-hifi"),
    VocalsDrumsBassLeadRhythmOthers("vocals-drums-bass-lead-rhythm-other"),
    VocalsDrumsBassLeadRhythmOthersHifi("vocals-drums-bass-lead-rhythm-other-hifi"),
    VocalsDrumsBassStringsOthers("vocals-drums-bass-strings-other"),
    VocalsDrumsBassStringsOthersHiFi("vocals-drums-bass-strings-other-hifi"),
    VocalsDrumsBassWindOthers("vocals-drums-bass-wind-other"),
    VocalsDrumsBassWindOthersHiFi("vocals-drums-bass-wind-other-hifi"),
    /**
     * other_drums and other_kit follow the same underscore rule inside a single stem name.
     */
    KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi("kick-snare-toms-hat-cymbals-other_drums-other_kit-hifi"),
    DialogueMusicEffectsHiFi("dialogue-music-effects-hifi"),
    /**
     * These three values start with 1-, unlike every other constant.
     */
    Otherless("1-otherless"),
    Bassless("1-bassless"),
    Drumless("1-drumless"),
    /**
     * The string is segmentation-b, which differs from the constant name Section.
     */
    Section("segmentation-b")
}
