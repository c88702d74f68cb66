package ai.moises.ui.editsection

import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.exception.LimitedFeatureException
import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.ComponentFactory
import ai.moises.ui.mixerhost.MixerTask
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E13: editing a song's sections is checked against the user's plan before the editor opens; a renamed section is kept. */
@RunWith(RobolectricTestRunner::class)
class EditSongSectionsTest {

    @Test
    fun aFreeUserMayNotEditTheSections() = runBlocking {
        val validate = ComponentFactory.validateSectionEditInteractor(MixerTask.component)
        val state = validate(SectionEditValidationRequest(SectionEditValidationRequest.SectionEditType.Single, null))
        assertTrue(state.toString(), (state as SectionEditValidationState.Error).exception is LimitedFeatureException)
    }

    @Test
    fun aRenamedSectionIsKeptOnTheDeviceAndSentToTheBackend() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        // The open mixer brings the song's sections onto the device.
        MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val repository = MixerTask.component.sectionRepository.get() as SectionRepositoryImpl
        val operation = task.operations.filterIsInstance<SectionsOperation>().first()
        fun stored() = runBlocking { repository.getSectionByOperationId(operation) }
        MixerTask.waitFor { stored().size == 3 }
        val editor = EditSongSectionsViewModel(MixerTask.component.songSectionsInteractor(), repository,
            MixerTask.component.getCurrentPlayableTaskInteractor(), task.id, null)
        MixerTask.waitFor { editor.sectionItems.value?.size == 3 }
        editor.replaceSection(editor.sectionItems.value!![1].copy(label = "Hook"))
        editor.updateAllSections()
        MixerTask.waitFor { stored()[1].label == "Hook" }
        assertEquals(listOf("Intro", "Hook", "Outro"), stored().map { it.label })
        fun sent() = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(task.id).getJSONObject("metadata")
            .optJSONObject("sections")?.getJSONObject("value")?.getJSONArray("data")?.getJSONObject(1)?.getString("label")
        MixerTask.waitFor { sent() == "Hook" }
        assertEquals("Hook", sent())
    }
}
