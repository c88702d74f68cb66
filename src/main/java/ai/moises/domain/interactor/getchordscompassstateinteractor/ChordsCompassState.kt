/*
 * Holds the chord compasses to show, whether they were limited, and the bar size.
 */
package ai.moises.domain.interactor.getchordscompassstateinteractor

import ai.moises.data.model.ChordCompass

data class ChordsCompassState(
    val chordsCompass: ArrayList<ChordCompass>,
    val isLimited: Boolean,
    val barSize: Int
)
