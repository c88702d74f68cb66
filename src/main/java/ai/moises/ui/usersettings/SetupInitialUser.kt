/*
 * Loads the current user once from the repository and publishes it through the view model's
 * mutableUser.
 */
package ai.moises.ui.usersettings

import ai.moises.data.repository.userrepository.UserRepositoryImpl

suspend fun setupInitialUser(viewModel: UserSettingsViewModel) {


    val user = (viewModel.userRepository as UserRepositoryImpl).getCurrentUser()

    viewModel.mutableUser.value = user


}
