/*
 * A no-argument action that waits until MainActivity is resumed, then hands the URL and upload
 * source to SelectTrackToUrl.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.extension.doWhenActivityResumed

internal class OpenUploadUrlAction(
    private val activity: MainActivity,
    private val url: String,
    private val uploadSource: TaskEvent.UploadSource
) : () -> Unit {

    override fun invoke() {
        activity.doWhenActivityResumed(
            SelectTrackToUrl(
                activity,
                url,
                uploadSource
            )
        )
    }
}
