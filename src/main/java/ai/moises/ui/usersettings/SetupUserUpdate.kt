/*
 * Collects the repository's current-user flow into a UserSettingsCollector of mode 2, suspending
 * for as long as the flow emits.
 */
package ai.moises.ui.usersettings

import ai.moises.data.repository.userrepository.UserRepositoryImpl

suspend fun setupUserUpdate(viewModel: UserSettingsViewModel) {


    val userFlow = (viewModel.userRepository as UserRepositoryImpl).getCurrentUserAsFlow()

    userFlow.collect(UserSettingsCollector(viewModel, 2))


}
