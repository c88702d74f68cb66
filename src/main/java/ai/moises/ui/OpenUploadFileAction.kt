package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.extension.doWhenResumed
import java.io.File

internal class OpenUploadFileAction(
    private val activity: MainActivity,
    private val file: File,
    private val uploadSource: TaskEvent.UploadSource
) : () -> Unit {

    /**
     * Passes the file and the non-null upload source to SelectTracksToFileOnResume through
     * doWhenResumed.
     */
    override fun invoke() {
        activity.doWhenResumed(
            SelectTracksToFileOnResume(
                activity,
                file,
                uploadSource,
            )
        )
    }
}
