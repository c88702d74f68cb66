package ai.moises.ui.uploadtrack

import ai.moises.utils.FileHelper
import android.content.Context
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException

internal suspend fun UploadTrackViewModel.loadFileBlock(
    context: Context,
    fileUri: Uri,
  ) {
    // Clears any earlier failure before this attempt starts.
    updateSubmitState(null)
    kotlin.runCatching {
      // A null file is thrown as FileNotFoundException so it takes the same failure path as other
      // errors.
      FileHelper.getAudioFileFromUri(
        context = context,
        uri = fileUri,
        raiseError = true
      )
        ?: throw FileNotFoundException()
    }.onSuccess { uploadFile ->
      onFileReady(file = uploadFile)
    }.onFailure { error ->
      // A cancelled load (the screen closed or another file picked) is no upload failure.
      if (error is CancellationException) throw error
      updateSubmitState(
        UploadFailure(
          error = error as? Exception ?: Exception(error)
        )
      )
      FirebaseCrashlytics.getInstance().recordException(error)
    }
    // Reached after success and after failure alike, not after a cancellation.
    job = null
  }
