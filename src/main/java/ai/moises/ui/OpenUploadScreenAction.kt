/*
 * A no-argument action that waits until MainActivity is resumed, then hands its source, playlist
 * id and pop flag unchanged to OpenUploadScreenCallback.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.extension.doWhenActivityResumed

internal class OpenUploadScreenAction(
    private val activity: MainActivity,
    private val uploadSource: TaskEvent.UploadSource?,
    private val playlistId: String?,
    private val popToScreen: Boolean
) : () -> Unit {

    override fun invoke() {
        activity.doWhenActivityResumed(
            OpenUploadScreenCallback(
                activity,
                uploadSource,
                playlistId,
                popToScreen
            )
        )
    }
}
