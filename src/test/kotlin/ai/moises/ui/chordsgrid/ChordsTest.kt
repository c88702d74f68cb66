package ai.moises.ui.chordsgrid

import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E9: the chords found in a song reach the chords that the mixer's chord row and the chord grid show. */
@RunWith(RobolectricTestRunner::class)
class ChordsTest {

    @Test
    fun theChordsFoundInTheSongReachTheMixersChords() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        // The chords by the song's notation (GetBeatChordsByLevelInteractor), fetched from the backend on first use.
        val chords = runBlocking(Dispatchers.IO) {
            withTimeout(20_000) {
                MixerRig.component.getBeatChordsByTypeInteractor()
                    .getBeatChordsByChordTypeFlow(MixerRig.task(task.id, task.operations)).filterNotNull().first()
            }
        }.beatChords
        // A chord a bar: the first beats of the 12 bars.
        assertEquals(List(3) { listOf("C", "Am", "F", "G") }.flatten(), chords.filter { it.beatNumber == 1 }.map { it.previousChord })
        assertEquals(2f, chords.first { it.previousChord == "Am" }.currentBeatTime, 0.05f)
    }
}
