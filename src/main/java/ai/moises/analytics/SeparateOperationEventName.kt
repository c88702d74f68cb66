/*
 * Names the stem-separation variants with hyphenated strings and maps TaskSeparationType values
 * onto them. The companion map holds thirteen entries and uses each constant of this enum exactly
 * once, so the type to enum to value chain goes through TASKS_SEPARATION_TO_EVENT_NAME.
 */
package ai.moises.analytics

import ai.moises.data.model.TaskSeparationType

enum class SeparateOperationEventName(val value: String) {
    VocalsAccompaniment("vocals-accompaniment"),
    VocalsDrumsBassOther("vocals-drums-bass-other"),
    VocalsDrumsBassPianoOther("vocals-drums-bass-piano-other"),
    GuitarOther("guitar-other"),
    VocalsBackingVocalsAccompaniment("vocals-backing_vocals-accompaniment"),
    VocalsDrumsBassGuitarOthers("vocals-drums-bass-guitars-other"),
    VocalsDrumsBassAcousticElectricOthers("vocals-drums-bass-acoustic-electric-other"),
    VocalsDrumsBassStringsOthers("vocals-drums-bass-strings-other"),
    VocalsDrumsBassWindOthers("vocals-drums-bass-wind-other"),
    DrumOthers("drums-other"),
    Otherless("1-otherless"),
    Bassless("1-bassless"),
    Drumless("1-drumless"),
    ;

    companion object {
        @JvmField
        val TASKS_SEPARATION_TO_EVENT_NAME = mapOf(
            TaskSeparationType.VocalsOthers to VocalsAccompaniment,
            TaskSeparationType.VocalsDrumsBassOthers to VocalsDrumsBassOther,
            TaskSeparationType.VocalsDrumsBassPianoOthers to VocalsDrumsBassPianoOther,
            TaskSeparationType.GuitarOthers to GuitarOther,
            TaskSeparationType.VocalsBackingVocalsOthers to VocalsBackingVocalsAccompaniment,
            TaskSeparationType.VocalsDrumsBassGuitarOthers to VocalsDrumsBassGuitarOthers,
            TaskSeparationType.VocalsDrumsBassAcousticElectricOthers to VocalsDrumsBassAcousticElectricOthers,
            TaskSeparationType.VocalsDrumsBassStringsOthers to VocalsDrumsBassStringsOthers,
            TaskSeparationType.VocalsDrumsBassWindOthers to VocalsDrumsBassWindOthers,
            TaskSeparationType.DrumOthers to DrumOthers,
            TaskSeparationType.Otherless to Otherless,
            TaskSeparationType.Bassless to Bassless,
            TaskSeparationType.Drumless to Drumless,
        )
    }
}
