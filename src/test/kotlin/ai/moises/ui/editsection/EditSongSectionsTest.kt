package ai.moises.ui.editsection

import ai.moises.exception.LimitedFeatureException
import ai.moises.ui.ComponentFactory
import ai.moises.ui.mixerhost.MixerTask
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E13: editing a song's sections is checked against the user's plan before the editor opens. */
@RunWith(RobolectricTestRunner::class)
class EditSongSectionsTest {

    @Test
    fun aFreeUserMayNotEditTheSections() = runBlocking {
        val validate = ComponentFactory.validateSectionEditInteractor(MixerTask.component)
        val state = validate(SectionEditValidationRequest(SectionEditValidationRequest.SectionEditType.Single, null))
        assertTrue(state.toString(), (state as SectionEditValidationState.Error).exception is LimitedFeatureException)
    }
}
