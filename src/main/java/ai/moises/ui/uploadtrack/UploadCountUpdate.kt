/*
 * Stores the given count in uploadCount, replacing the previous value.
 */
package ai.moises.ui.uploadtrack

internal fun UploadTrackViewModel.updateUploadCount(
    newUploadCount: Int
  ) {
    uploadCount = newUploadCount
  }
