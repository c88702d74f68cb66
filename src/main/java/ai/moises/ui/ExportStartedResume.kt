/*
 * Waits until the activity is resumed, then runs OnExportStartedAction with the export session id,
 * which may be null.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID

internal class ExportStartedResume(
    private val activity: MainActivity,
    private val exportSessionId: UUID?
): Function1<AppCompatActivity, Unit> {
    /**
     * The activity passed in here is not used; the one stored in the constructor is.
     */
    override fun invoke(safeHandler: AppCompatActivity) {
        activity.doWhenActivityResumed(
      action = OnExportStartedAction(exportSessionId)
    )
    }
}
