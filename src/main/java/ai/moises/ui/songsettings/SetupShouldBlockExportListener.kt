/*
 * Publishes the export-block flag for the first emitted playable task. stateIn shares the flow in
 * the given scope, and nothing is collected when no task exists.
 */
package ai.moises.ui.songsettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

internal suspend fun SongSettingsViewModel.collectShouldBlockExport(scope: CoroutineScope) {
    playableTaskProvider.currentPlayableTask.firstOrNull()?.let {
        getShouldBlockExportForUserInteractor.invoke(it)
    }?.stateIn(scope)?.collect { isBlockExport ->
        _isShouldBlockSendToImpov.value = isBlockExport
    }
}
