/*
 * These shared static helpers map a stored upload record onto its transfer object enum by enum,
 * climb a Context's wrapper chain until it reaches the Application, and look up Cursor columns
 * under either the plain or the backtick-quoted name. The throwing column lookup builds on the
 * lenient one.
 */
package app.helpers

import ai.moises.data.database.api.upload.UploadEntity
import ai.moises.data.upload.model.UploadDTO
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.util.Log

abstract class AppUtils {

    companion object {

        @JvmStatic
        fun toUploadDTO(uploadEntity: UploadEntity): UploadDTO {
            // These when expressions have no else branch. Adding a constant to an entity enum
            // therefore fails compilation here until it is mapped.
            val status = when (uploadEntity.status) {
                UploadEntity.Status.Idle -> UploadDTO.Status.Idle
                UploadEntity.Status.Started -> UploadDTO.Status.Started
                UploadEntity.Status.Running -> UploadDTO.Status.Running
                UploadEntity.Status.Success -> UploadDTO.Status.Success
                UploadEntity.Status.Failed -> UploadDTO.Status.Failed
            }
            // A null errorType stays null rather than becoming Unknown.
            val errorType = uploadEntity.errorType?.let { entityErrorType ->
                when (entityErrorType) {
                    UploadEntity.ErrorType.Connection -> UploadDTO.ErrorType.Connection
                    UploadEntity.ErrorType.Authorization -> UploadDTO.ErrorType.Authorization
                    UploadEntity.ErrorType.OutOfCredits -> UploadDTO.ErrorType.OutOfCredits
                    UploadEntity.ErrorType.Unknown -> UploadDTO.ErrorType.Unknown
                }
            }
            val mediaSource = when (uploadEntity.mediaSource) {
                UploadEntity.MediaSource.File -> UploadDTO.MediaSource.File
                UploadEntity.MediaSource.URL -> UploadDTO.MediaSource.URL
                UploadEntity.MediaSource.Record -> UploadDTO.MediaSource.Record
            }
            // The arguments are positional, so their order must follow UploadDTO's constructor
            // parameter order.
            return UploadDTO(
                uploadEntity.id,
                uploadEntity.name,
                uploadEntity.workId,
                uploadEntity.progress,
                status,
                errorType,
                uploadEntity.filePath,
                mediaSource,
            )
        }

        @JvmStatic
        fun findApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context? = context
            // Each pass unwraps one ContextWrapper layer. The chain can end at a Context that is
            // neither a wrapper nor an Application, or at a null baseContext, and both fall
            // through to the exception.
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        /** Returns the column index, also trying the backtick-quoted name, or -1. */
        @JvmStatic
        fun getColumnIndex(c: Cursor, name: String): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // If the plain name is missing, it retries with the name in backticks. For example,
            // "id" is retried as "`id`".
            val quotedIndex = c.getColumnIndex("`$name`")
            // Any negative index is reported as -1.
            return if (quotedIndex < 0) -1 else quotedIndex
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = getColumnIndex(c, name)
            if (index >= 0) {
                return index
            }
            // The column names are collected only for the error message. If reading them throws,
            // "unknown" is used so the missing-column error is still the one raised.
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? =
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)

    }
}
