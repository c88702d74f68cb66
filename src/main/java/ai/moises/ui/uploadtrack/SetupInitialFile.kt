/*
 * Passes initialFile to onFileReady when set; otherwise does nothing.
 */
package ai.moises.ui.uploadtrack

internal suspend fun UploadTrackViewModel.setupInitialFile() {
    initialFile?.let { file ->
      onFileReady(file = file)
    }
  }
