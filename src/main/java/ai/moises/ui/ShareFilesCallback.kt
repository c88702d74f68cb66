package ai.moises.ui

import ai.moises.extension.shareAudioFiles
import base.AuthResultListener

internal class ShareFilesCallback(
    private val activity: MainActivity,
    private val filesPaths: Array<out String>
) : (AuthResultListener) -> Unit {

    override fun invoke(listener: AuthResultListener) {
        // Spreads the paths as varargs. An empty array passes no files.
        activity.shareAudioFiles(*filesPaths)
    }
}
