/*
 * Collects the default separation option flow from the interactor into a UserSettingsCollector of
 * mode 0, and does nothing when that flow is null.
 */
package ai.moises.ui.usersettings

import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl

suspend fun collectDefaultSeparationOptionAsFlow(viewModel: UserSettingsViewModel) {


    (viewModel.defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl)

        .getDefaultSeparationOptionAsFlow()

        ?.collect(UserSettingsCollector(viewModel, 0))


}
