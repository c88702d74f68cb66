/*
 * Turns a list of beat chords into timeline models. Both conversions first run the beats through
 * filterByRegion. When the region's start equals its end, it keeps every beat; otherwise it keeps
 * only beats whose time in milliseconds the region contains. toChordCompasses gives one entry per
 * beat, while toChordPoints merges runs of the same chord into one point.
 */
package ai.moises.data.model

import ai.moises.extension.secondsToMillis

data class ChordsResult(
    val beatChords: List<BeatChord>,
    val wasChordLimited: Boolean
) {
    fun toChordCompasses(withTimeRegion: TimeRegion): ArrayList<ChordCompass> {
        val chordCompasses = arrayListOf<ChordCompass>()

        var i = 0
        // Tracks the last chord label actually written, not the last beat's chord, so blanked
        // beats do not reset it.
        var lastChord: String? = ""
        for (beatChord in filterByRegion(beatChords, withTimeRegion)) {
            val chord = beatChord.previousChord
            val beatType = if (beatChord.beatNumber == 1) BeatType.DownBeat else BeatType.Beat
            // Compared before lastChord is updated below, so it tells whether this beat repeats
            // the label currently shown.
            val isRepeatedChord = chord == lastChord
            // Repeats are blanked except on downbeats: chords C, C, C, G on beats 1 to 4 give the
            // labels C, blank, blank, G.
            val chordToSet = if (chord != lastChord || beatType == BeatType.DownBeat) {
                lastChord = chord
                chord
            } else {
                ""
            }
            // i equals the list size before this beat is added, so i - 1 is the previous entry.
            // Its end becomes this beat's start.
            if (chordCompasses.isNotEmpty()) {
                chordCompasses[i - 1] = chordCompasses[i - 1].copy(
                    endTime = beatChord.currentBeatTime.secondsToMillis()
                )
            }
            chordCompasses.add(
                ChordCompass(
                    startTime = beatChord.currentBeatTime.secondsToMillis(),
                    endTime = 0,
                    beatType = beatType,
                    beatNumber = beatChord.beatNumber,
                    compassNumber = beatChord.compassNumber,
                    chord = chordToSet,
                    isRepeatedChord = isRepeatedChord
                )
            )
            i += 1
        }
        // The final beat has no following beat to end it, so it gets a fixed span of 50 ms after
        // its start.
        if (chordCompasses.isNotEmpty()) {
            val lastItemIndex = chordCompasses.size - 1
            chordCompasses[lastItemIndex] = chordCompasses[lastItemIndex].let { lastCompass ->
                lastCompass.copy(
                    endTime = lastCompass.startTime + 50L
                )
            }
        }
        return chordCompasses
    }

    fun toChordPoints(trim: TimeRegion): List<ChordPoint> {
        val chordPoints: List<ChordPoint>
        val filteredBeatChords = filterByRegion(beatChords, trim)
        // Checks the unfiltered list. No beats at all gives an empty result, while beats that all
        // fall outside the trim give the placeholder below.
        if (beatChords.isEmpty()) {
            chordPoints = emptyList()
        } else {
            val chords = arrayListOf<ChordPoint>()
            var lastChordPoint: ChordPoint? = null
            for (beatChord in filteredBeatChords) {
                val chord = beatChord.previousChord
                // A change of chord opens a new point whose endTime stays 0 until a later beat of
                // the same chord extends it. For example, beats at 1000, 1500 and 2000 ms with
                // chords C, C, G give C from 1000 to 1500 and G from 2000 to 0.
                if (chord != lastChordPoint?.chord) {
                    val chordPoint = ChordPoint(
                        chord = chord,
                        startTime = beatChord.currentBeatTime.secondsToMillis()
                    )
                    lastChordPoint = chordPoint
                    chords.add(chordPoint)
                } else {
                    val lastChordIndex = chords.size - 1
                    val lastChord = chords[chords.size - 1].copy(
                        endTime = beatChord.currentBeatTime.secondsToMillis()
                    )
                    chords[lastChordIndex] = lastChord
                    lastChordPoint = lastChord
                }
            }
            chordPoints = chords.ifEmpty {
                listOf(
                    ChordPoint(
                        chord = ";",
                        startTime = trim.startTime,
                        endTime = trim.endTime
                    )
                )
            }
        }
        return chordPoints
    }

    companion object {
        private fun filterByRegion(
            beatChords: List<BeatChord>,
            region: TimeRegion
        ): ArrayList<BeatChord> {
            val filteredList = arrayListOf<BeatChord>()
            for (beatChord in beatChords) {
                when (region.startTime == region.endTime) {
                    true -> filteredList.add(beatChord)
                    else -> {
                        if (region.contains(beatChord.currentBeatTime.secondsToMillis())) {
                            filteredList.add(beatChord)
                        }
                    }
                }
            }
            return filteredList
        }
    }
}
