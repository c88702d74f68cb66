package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import ai.moises.utils.onsharefilesdispatcher.ShareFilesDispatcherBase

class ShareFilesCallback(val activity: MainActivity) : ShareFilesDispatcherBase() {

    fun onShareFiles(vararg filesPaths: String) {
        activity.doWhenActivityResumed {
            // All paths are forwarded as a vararg once the activity has resumed.
            activity.mainViewModel.processSharedFiles(*filesPaths)
        }
    }
}
