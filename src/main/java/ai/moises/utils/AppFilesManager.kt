package ai.moises.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import java.io.File
import java.lang.ref.WeakReference

internal class AppFilesManager(context: Context) {

    private val contextRef = WeakReference(context)

    val musicDirectory =
        context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)

    /** The directory of the downloaded tracks, one folder per task (the music directory). */
    val tracksDirectory: File? get() = musicDirectory

    /**
     * Returns the duration in milliseconds. Returns 0 if the context is gone, the metadata is
     * absent or anything throws.
     */
    internal suspend fun getMediaDuration(file: File): Long = try {
        val context = contextRef.get() ?: return 0L
        val uri = FileUriProvider.getFileUri(context, file)
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(context, uri)
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0L
        } finally {
            metaRetriever.release()
        }
    } catch (e: Exception) {
        0L
    }

    /** Deletes one operation's folder inside its task's folder of the tracks directory. */
    fun cleanupResources(taskId: String, operationId: String) {
        tracksDirectory?.let { File(File(it, taskId), operationId).deleteRecursively() }
    }

    /**
     * Returns null only once the context has been collected. mkdir creates just TMP, not missing
     * parents.
     */
    fun getTmpDirectory(): File? {
        val context = contextRef.get() ?: return null
        val directory =
            context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        val tmpDirectory = File(directory, "TMP")
        if (!tmpDirectory.exists()) {
            tmpDirectory.mkdir()
        }
        return tmpDirectory
    }

}

/** The name the track repository gives the app's file storage. */
internal typealias FilesManager = AppFilesManager
