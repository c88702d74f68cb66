/*
 * Feeds a task holding three separations into GetAvailableSeparationOptionsInteractorImpl and
 * checks each resulting item's availability and blocking. A completed separation is blocked, a
 * failed one may be ordered again, and a type the task lacks is available. The task's custom mix
 * is listed first with its own track count. The interactor is built from the test graph's
 * repositories, cast to the marker interfaces it takes. Only track items are inspected; header
 * items are filtered out.
 */
package ai.moises.domain.interactor.getavailableseparationoptions

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.SeparationOptionItem.SeparationTracksItem
import ai.moises.data.model.StemTrack
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.testing.graph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The separations a subscriber may still order for a song, given those it already has. */
@RunWith(RobolectricTestRunner::class)
class SeparationChoicesTest {

    /**
     * Builds a SeparateOperation whose id is "op-$type" with the given type, status and number of
     * stem tracks. Every other field is fixed, so the separations built here differ only in type,
     * status and track count.
     */
    private fun separation(type: TaskSeparationType, status: OperationStatus, tracks: Int = 2) = SeparateOperation(
        "op-$type", "SEPARATE", status, false, null, true, null,
        List(tracks) { StemTrack("task", "op-$type", TrackType.Unknown("stem$it"), "", "", null) }, null, type, false,
    )

    @Test
    fun aSongsOwnSeparationsAreBlockedAFailedOneMayBeOrderedAgainAndCustomMixesComeFirst() {
        val choices = GetAvailableSeparationOptionsInteractorImpl(
            graph.userRepositoryProvider.get() as UserMarker,
            graph.getTaskByIdInteractor(),
            graph.taskRepositoryProvider.get() as TaskMarker,
            graph.featureConfigRepositoryProvider.get() as FeatureConfigSource,
        )
        // The song holds a completed two-stem HiFi separation, a failed four-stem HiFi one and a
        // completed custom mix of three tracks.
        val task = Task(
            "task", "Song", emptyList(), null, false,
            listOf(
                separation(TaskSeparationType.VocalsOthersHiFi, OperationStatus.Completed),
                separation(TaskSeparationType.VocalsDrumsBassOthersHiFi, OperationStatus.Failed),
                separation(TaskSeparationType.Custom, OperationStatus.Completed, tracks = 3),
            ),
            emptyList(), true, false,
        )
        // filterIsInstance drops header items and keeps the order, which the check on the first
        // item relies on.
        val items = choices.getOptionsWithAvailability(task).filterIsInstance<SeparationTracksItem>()
        // associateBy keeps the last item of each type, which is enough for the per-type state
        // checks.
        val byType = items.associateBy { it.taskSeparationType }
        // Each state is the pair [isAvailable, isBlocked].
        fun state(type: TaskSeparationType) = byType.getValue(type).let { listOf(it.isAvailable, it.isBlocked) }

        // The custom item comes first, and its size of 3 is taken from the task's custom
        // separation.
        assertEquals(TaskSeparationType.Custom to 3, items.first().let { it.taskSeparationType to it.tracksSize })
        // Completed on the song: not available and blocked.
        assertEquals(listOf(false, true), state(TaskSeparationType.VocalsOthersHiFi))
        // Failed on the song: available again and not blocked.
        assertEquals(listOf(true, false), state(TaskSeparationType.VocalsDrumsBassOthersHiFi))
        // The song never had this type: available, not blocked.
        assertEquals(listOf(true, false), state(TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi))
        // The plain separations come with every upload and are not ordered here.
        assertEquals(listOf(false, false), state(TaskSeparationType.VocalsDrumsBassOthers))
    }
}
