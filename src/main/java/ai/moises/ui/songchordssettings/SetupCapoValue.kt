/*
 * Suspends while forwarding every observed capo value to updateCapo, which refreshes the UI state.
 */
package ai.moises.ui.songchordssettings

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SongChordsSettingsViewModel.setupCapoValue() =
    getCapoValueInteractor.observeCapoValue().collectLatest { updateCapo(it) }
