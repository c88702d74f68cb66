/*
 * Decides whether the user may edit song sections and returns either a Success wrapping the
 * request or an Error carrying an exception. Checks run in a fixed order and stop at the first
 * failure: demo task, subscription or feature limit, a successful sections result, then playlist
 * permission. Each helper reads the current playable task again instead of sharing one snapshot.
 */
package ai.moises.domain.interactor.validatesectioneditinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractor
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.exception.IsDemoSongException
import ai.moises.exception.LimitedFeatureException
import ai.moises.exception.OperationNotFoundException
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import kotlinx.coroutines.flow.first
import app.state.MultiStateHolder

internal class ValidateSectionEditInteractorImpl(
    private val userRepository: UserMarker,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getFeatureLimitationInteractor: GetFeatureLimitationInteractor,
    private val sectionStatusProviderFactory: MultiStateHolder,
    private val playlistRepository: PlaylistRepositoryContract,
) {

    suspend operator fun invoke(
        param: SectionEditValidationRequest
    ): SectionEditValidationState {
        val currentTask = getCurrentPlayableTaskInteractor().value

        if (currentTask?.isDemo == true) {
            return SectionEditValidationState.Error(IsDemoSongException())
        }

        // The cast requires the injected repository to be UserRepositoryImpl, or it throws
        // ClassCastException; with no current user the user counts as not subscribed.
        val userIsPlus =
            (userRepository as UserRepositoryImpl).getCurrentUser()?.subscriptionActive ?: false

        // A subscriber skips the feature-limit lookup; for others a null limit counts as disabled,
        // because only true passes.
        if (!userIsPlus && isEditSectionFeatureEnabled() != true) {
            return SectionEditValidationState.Error(LimitedFeatureException())
        }

        if (!hasSuccessSectionOperation()) {
            return SectionEditValidationState.Error(
                OperationNotFoundException("", SectionsOperation::class)
            )
        }

        // This failure reports the same exception type as the demo check.
        if (!isOwnerOrEditablePlaylist()) {
            return SectionEditValidationState.Error(IsDemoSongException())
        }

        return SectionEditValidationState.Success(param)
    }

    /**
     * Takes only the first value the limitation flow emits, which may be null.
     */
    private suspend fun isEditSectionFeatureEnabled(): Boolean? {
        return getFeatureLimitationInteractor(
            FeatureKey.Sections,
            FeatureLimitationProperty.Edit
        ).first()
    }

    private suspend fun isOwnerOrEditablePlaylist(): Boolean {
        val playlistRepositoryImpl = (playlistRepository as PlaylistRepositoryImpl)
        // Without a current playlist there is nothing that restricts the edit.
        val playlist = playlistRepositoryImpl.getCurrentPlaylistId()?.let {
            playlistRepositoryImpl.getPlaylistById(it)
        } ?: return true

        // Edit is refused only when the task is not owned (isOwner false or null) and the playlist
        // is viewOnly; an owner passes even on a viewOnly playlist.
        return !(getCurrentPlayableTaskInteractor().value?.isOwner != true &&
            playlist.viewOnly)
    }

    private suspend fun hasSuccessSectionOperation(): Boolean {
        // Without a current task there is no section status to check, so validation fails.
        val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return false
        val provider = sectionStatusProviderFactory.createSectionProvider()
        val state = provider.getSectionStatus(taskId).first()

        // Any status other than SectionSuccess counts as having no usable sections.
        return state is SectionSuccess
    }
}
