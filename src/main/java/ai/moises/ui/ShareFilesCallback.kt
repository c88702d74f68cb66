package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import ai.moises.extension.shareAudioFiles
import ai.moises.utils.onsharefilesdispatcher.ShareFilesDispatcherBase

class ShareFilesCallback(val activity: MainActivity) : ShareFilesDispatcherBase() {
    fun onShareFiles(vararg filesPaths: String) {
        activity.doWhenActivityResumed {
            // Spreads the paths as varargs once the activity has resumed. An empty array passes
            // no files.
            shareAudioFiles(*filesPaths)
        }
    }
}
