/*
 * Checks which stem roles GetUserBlockedTrackRolesInteractorImpl locks for a free user, a
 * subscriber and a pro user, and that a demo song locks none. The song has a vocals, a piano and a
 * kick drum stem, each with its role. Each check first stores the user in the shared
 * UserRepositoryImpl, then asks the interactor with that same user.
 */
package ai.moises.domain.interactor.getuserblockedtrackrolesinteractor

import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.data.model.User
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.testing.graph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which of a song's stems the mixer locks for the user's plan. */
@RunWith(RobolectricTestRunner::class)
class BlockedTrackRolesTest {

    @Test
    fun freeUsersLoseTheFinerStemsSubscribersOnlyTheDrumKitsAndProUsersNone() = runBlocking {
        // The interactor is built from the graph's track repository and its mixer premium content
        // access interactor.
        val blockedRoles = GetUserBlockedTrackRolesInteractorImpl(
            graph.trackRepositoryProvider.get() as TrackRepositoryImpl,
            graph.getHasAccessToMixerPremiumContentInteractor(),
        )
        val users = graph.userRepositoryProvider.get() as UserRepositoryImpl
        // Each stem's role equals its type, so the blocked roles can be read straight off the
        // stems.
        val stems = listOf(TrackType.Vocals to TrackRole.Vocals, TrackType.Piano to TrackRole.Piano, TrackType.Kickdrum to TrackRole.KickDrum)
            .map { (type, role) -> StemTrack("task", "op", type, "", "", role) }
        val song = PlayableTask("task", null, "Song", stems, TaskSeparationType.Custom, false, false, emptyList(), true, false, PlayableTaskType.Common)
        // Storing the user before the call keeps the repository's current user the same as the one
        // passed in.
        suspend fun blockedFor(user: User, task: PlayableTask = song): List<TrackRole> {
            users.updateCurrentUser(user)
            return blockedRoles(user, task)
        }

        // Free plan: piano and kick drum are locked and vocals stay; the list follows the stems'
        // order.
        assertEquals(listOf(TrackRole.Piano, TrackRole.KickDrum), blockedFor(User("free")))
        // Active subscription without pro: only the kick drum stays locked.
        assertEquals(listOf(TrackRole.KickDrum), blockedFor(User("premium", subscriptionActive = true)))
        // Pro: nothing is locked.
        assertEquals(emptyList<TrackRole>(), blockedFor(User("pro", subscriptionActive = true, isPro = true)))
        // A demo song plays in full whatever the plan.
        assertEquals(emptyList<TrackRole>(), blockedFor(User("free"), song.copy(type = PlayableTaskType.Demo)))
    }
}
