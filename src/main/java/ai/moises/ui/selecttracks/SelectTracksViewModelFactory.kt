/*
 * Builds a SelectTracksViewModel by hand from the screen arguments and from the providers in
 * dependency.provider.module. The options interactor, the blocked-reason interactor with its
 * subscription-management interactor and the submit interactor are constructed anew on each call.
 * The repositories and the other interactors come from the module's providers, and the user
 * repository provider is queried three times. Both dispatcher-taking interactors run on
 * Dispatchers.IO.
 */
package ai.moises.ui.selecttracks

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.data.model.InputDescription
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor
import ai.moises.domain.interactor.separationoptions.SeparationOptionsInteractorImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.ui.SelectTracksDependency
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import java.io.File

internal class SelectTracksViewModelFactory(
    private val dependency: SelectTracksDependency,
    private val uploadSource: UploadSource?,
    private val inputDescription: InputDescription?,
    private val file: File?,
    private val playlistId: String?,
    private val isRecord: Boolean,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, and a SelectTracksViewModel is built whatever class is asked
     * for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val module = dependency.provider.module
        val viewModelStoreOwner = SelectTracksViewModel(
            uploadSource = uploadSource,
            inputDescription = inputDescription,
            file = file,
            playlistId = playlistId,
            isRecord = isRecord,
            separationOptionsInteractor = SeparationOptionsInteractorImpl(
                userRepository = module.userRepositoryProvider.get() as UserMarker,
                featureConfigRepository = module.featureConfigRepositoryProvider.get() as FeatureConfigSource
            ),
            defaultSeparationOptionInteractor = module.defaultSeparationOptionInteractor.get() as DefaultSeparationOption,
            getNewPaywallMobileInteractor = module.getNewPaywallMobileInteractor.get() as GetNewPaywallMobileInteractor,
            getBlockedSeparationReasonInteractor = GetBlockedSeparationReasonInteractor(
                Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                module.userRepositoryProvider.get() as UserMarker,
                module.getNewPaywallMobileInteractor.get() as GetNewPaywallMobileInteractor,
                AssertSubscriptionManagementInteractor(
                    Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                    module.userRepositoryProvider.get() as UserMarker
                )
            ),
            submitTaskInteractor = SubmitTaskInteractor(module.applicationContextModule.value as Context)
        )
        // The cast is unchecked because T is erased, so a mismatch only surfaces where the caller
        // uses the result as another type.
        return viewModelStoreOwner as T
    }
}
