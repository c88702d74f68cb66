/*
 * Builds GroupPlanInviteViewModel from the creation extras, ignoring the requested class. The
 * application gives the component, the default arguments give the invite metadata, and the
 * interactors are built fresh on each call around the repositories the component provides.
 */
package ai.moises.ui.groupplaninvite

import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.acceptgroupinviteinteractor.AcceptGroupInviteInteractor
import ai.moises.domain.interactor.seennotificationsinteractor.SeenNotificationsInteractor
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.Dispatchers

/**
 * Builds [GroupPlanInviteViewModel] from the application's component and the invite metadata the
 * dialog was opened with (argument "groupPlanMetadata"; null when it is missing).
 */
object GroupPlanInviteViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Throws if the extras hold no application, or if it is not MainApplication.
        val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MainApplication
        val component = application.generatedComponent() as ComponentFactory
        // Null when there are no default arguments or they lack the key.
        val metadata = extras[DEFAULT_ARGS_KEY]?.getParcelable<GroupPlanInviteMetadata>("groupPlanMetadata")
        val notificationRepository = component.notificationRepositoryProvider.get() as NotificationEventMarker
        // This one user repository instance is shared by the view model and by the accept
        // interactor.
        val userRepository = component.userRepositoryProvider.get() as UserMarker
        // The unchecked cast hands this view model back for any modelClass.
        return GroupPlanInviteViewModel(
            Dispatchers.IO,
            metadata,
            component.resourceProvider(),
            userRepository,
            AcceptGroupInviteInteractor(component.groupRepository(), userRepository),
            SetNotificationReadByMessageIdInteractor(notificationRepository),
            SeenNotificationsInteractor(Dispatchers.IO, notificationRepository, component.userTokenInteractor()),
        ) as T
    }
}
