/*
 * Works out which stem track roles of a task are blocked for a user. It takes the repository's
 * melodic and percussion block lists and keeps only the roles the task's tracks actually have,
 * unless the user or task is exempt.
 */
package ai.moises.domain.interactor.getuserblockedtrackrolesinteractor

import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackRole
import ai.moises.data.model.User
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.model.PlayableTask

class GetUserBlockedTrackRolesInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val getHasAccessToMixerPremiumContentInteractor: GetHasAccessToMixerPremiumContentInteractorImpl
) {
    suspend operator fun invoke(user: User, task: PlayableTask): List<TrackRole> {
        // grab flags
        val hasAccessFullMixerContent = getHasAccessToMixerPremiumContentInteractor(task)

        // list all track roles of the task
        val trackRoles = task.tracks.mapNotNull { track -> (track as? StemTrack)?.role }

        val granularBlockedMelodicTrackRoles = trackRepository
            .run { getGranularBlockedMelodicTrackRoles() }
            .filter { role -> role in trackRoles }
        val granularBlockedPercussionTrackRoles = trackRepository
            .run { getGranularBlockedPercussionTrackRoles() }
            .filter { role -> role in trackRoles }

        // Pro users and full-experience tasks get nothing blocked. Both filtered lists and the
        // access flag are computed before this check.
        return if (user.isPro || task.fullExperienceEligible) {
            emptyList()
        } else {
            // Premium mixer access lifts only the melodic block. For example, with melodic role A
            // and percussion role B present, access gives [B] and no access gives [A, B].
            if (hasAccessFullMixerContent) {
                granularBlockedPercussionTrackRoles
            } else {
                // A role found in both repository lists appears twice in this result.
                granularBlockedMelodicTrackRoles + granularBlockedPercussionTrackRoles
            }
        }
    }
}
