package ai.moises.ui.usersettings

import ai.moises.data.UploadState
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes what the settings screen's flows emit to the view model: kind 0 the default separation
 * option (as its title), kind 1 the offload state, any other kind the user.
 */
internal class UserSettingsCollector(
    private val viewModel: UserSettingsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.mutableDefaultSeparationOption.value = (value as TaskSeparationType?)?.titleRes
            1 -> viewModel.mutableOffloadState.value = value as UploadState
            else -> viewModel.mutableUser.value = value as User?
        }
    }
}
