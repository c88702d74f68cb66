/*
 * Checks the export block interactor taken from ComponentFactory with the test graph. For a
 * signed-in user, a setlist song owned by someone else flows true. A task whose id is blank gets
 * no flow at all.
 */
package ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl

import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.testing.graph
import ai.moises.testing.signIn
import ai.moises.ui.ComponentFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Who may export a song, before the mixer's tracks are looked at. */
@RunWith(RobolectricTestRunner::class)
class ExportOwnershipTest {

    /**
     * Builds a common-type PlayableTask in a setlist context, where only the id and the owner flag
     * vary.
     */
    private fun song(id: String, isOwner: Boolean) =
        PlayableTask(id, "setlist-song", "song", emptyList(), null, false, false, emptyList(), isOwner, false, PlayableTaskType.Common)

    @Test
    fun aSetlistGuestMayNotExportAnotherUsersSongAndATaskWithoutIdGetsNoAnswer() = runBlocking {
        // A user is signed in before the interactor is built and asked.
        signIn()
        val shouldBlock = ComponentFactory.getShouldBlockExportForUserInteractor(graph)
        // The backend leaves guest export of setlist songs off.
        assertEquals(true, shouldBlock(song("song-task", isOwner = false))?.first())
        // An id of a single space counts as missing even for the owner: the call returns null, not
        // a flow.
        assertNull(shouldBlock(song(" ", isOwner = true)))
    }
}
