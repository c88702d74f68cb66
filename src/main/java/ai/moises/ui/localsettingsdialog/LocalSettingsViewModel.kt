package ai.moises.ui.localsettingsdialog

import ai.moises.engine.exportengine.ExportEngine
import androidx.lifecycle.ViewModel

/**
 * Holds exportEngine but exposes no members.
 */
class LocalSettingsViewModel(
    private val exportEngine: ExportEngine
) : ViewModel() {
}
