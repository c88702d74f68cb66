/*
 * Suspends while collecting the task offload state flow into a collector of mode 1.
 */
package ai.moises.ui.usersettings

suspend fun setupOffloadStateUpdate(viewModel: UserSettingsViewModel) {


        viewModel.taskOffloadInteractor.stateFlow.collect(UserSettingsCollector(viewModel, 1))


}
