package ai.moises.ui.mixerhost

import ai.moises.graphql.generated.type.OperationName
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.loopsection.LoopSectionState
import ai.moises.player.mixer.LoopSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E12: the sections found in a song reach the sections view; looping the sections the user selected. */
@RunWith(RobolectricTestRunner::class)
class SongSectionsTest {

    @Test
    fun theLoopLastsTheSelectedSectionsAndStartsAtTheFirstOfThem() {
        val loop = MixerTask.component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
        val intro = LoopSection(1, "Intro", 0L..2000L, false, 0L)
        val verse = LoopSection(2, "Verse", 2000L..5000L, true, 0L)
        val chorus = LoopSection(3, "Chorus", 5000L..9000L, true, 0L)
        loop.updateSections(listOf(intro, verse, chorus))
        assertEquals(LoopSectionState(listOf(intro, verse, chorus), 7000L, verse), loop.sectionLoopState.value)
    }

    @Test
    fun theSectionsFoundInTheSongReachTheSectionsView() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val sections = MixerRig.openMixer(MixerRig.task(task.id, task.operations)).songSectionsViewModel
        // The sections button turns them on for the song.
        sections.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { sections.sectionsStateLiveData.value?.size == 3 }
        val shown = sections.sectionsStateLiveData.value!!
        assertEquals(listOf("Intro", "Chorus", "Outro"), shown.map { it.label })
        assertEquals(listOf(8000L, 16000L), shown.drop(1).map { (it.startTime + 50) / 100 * 100 })
    }
}
