/*
 * Keeps an ExportEngineImpl for the dialog but exposes no state or actions.
 */
package ai.moises.ui.localsettingsdialog

import ai.moises.engine.exportengine.ExportEngineImpl
import androidx.lifecycle.ViewModel

class LocalSettingsViewModel internal constructor(
    private val exportEngine: ExportEngineImpl
) : ViewModel() {
}
