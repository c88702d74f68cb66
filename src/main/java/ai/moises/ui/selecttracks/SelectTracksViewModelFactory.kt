package ai.moises.ui.selecttracks

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.data.model.InputDescription
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor
import ai.moises.domain.interactor.separationoptions.SeparationOptionsInteractorImpl
import ai.moises.ui.SelectTracksDependency
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo3.api.B_2
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Builds SelectTracksViewModel by hand from the dependency graph, whatever modelClass is
 * requested.
 */
internal class SelectTracksViewModelFactory(
    private val dependency: SelectTracksDependency,
    private val uploadSource: UploadSource,
    private val inputDescription: InputDescription,
    private val file: File,
    private val sourceName: String?,
    private val shouldAutoStart: Boolean,
) : ViewModelProvider.Factory {

    /**
     * Each call creates fresh interactors for separation options, blocked reasons and subscription
     * management. The repositories come from the graph's providers.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelStoreOwner = with(receiver = dependency) {
            SelectTracksViewModel(
                uploadSource = uploadSource,
                inputDescription = inputDescription,
                file = file,
                sourceName = sourceName,
                shouldAutoStart = shouldAutoStart,
                separationOptionsInteractor = SeparationOptionsInteractorImpl(
                    userRepository = appComponent.module.userRepository.get(),
                    featureConfigRepository = appComponent.module.featureConfigRepository.get()
                ),
                defaultSeparationOptionInteractor = appComponent.module.defaultSeparationOption.get(),
                getNewPaywallMobileInteractor = appComponent.module.getNewPaywallMobile.get(),
                getBlockedSeparationReasonInteractor = GetBlockedSeparationReasonInteractor(
                    dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                    userRepository = appComponent.component.module.userRepository.get(),
                    getNewPaywallMobileInteractor = appComponent.component.module.getNewPaywallMobile.get(),
                    assertSubscriptionManagementInteractor = AssertSubscriptionManagementInteractor(
                        dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                        userRepository = appComponent.component.module.userRepository.get()
                    )
                ),
                submitTaskInteractor = B_2(appComponent.module.applicationCoroutineScope())
            )
        }
        // The cast to T is unchecked. Requesting any other class fails with ClassCastException at
        // the caller, not here.
        return viewModelStoreOwner as T
    }
}
