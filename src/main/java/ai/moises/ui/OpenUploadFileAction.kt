package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.extension.doWhenActivityResumed
import java.io.File

internal class OpenUploadFileAction(
    private val activity: MainActivity,
    private val file: File,
    private val uploadSource: TaskEvent.UploadSource
) : () -> Unit {

    /**
     * Passes the file and the non-null upload source to SelectTracksToFile through
     * doWhenActivityResumed.
     */
    override fun invoke() {
        activity.doWhenActivityResumed(
            SelectTracksToFile(
                activity,
                file,
                uploadSource,
            )
        )
    }
}
