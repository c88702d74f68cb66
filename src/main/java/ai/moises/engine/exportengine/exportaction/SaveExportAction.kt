/*
 * Copies each exported file to a public directory and then shows a saved banner, as the
 * post-export step run by BaseExportAction.
 */
package ai.moises.engine.exportengine.exportaction

import ai.moises.R
import ai.moises.ui.common.banner.NotificationBannerUtil
import ai.moises.utils.FileHelper
import android.content.Context
import java.io.File
import java.lang.ref.WeakReference

class SaveExportAction(context: Context) : BaseExportAction() {

    /**
     * The application context is held weakly; if it has been cleared, nothing is copied and no
     * banner appears.
     */
    private val contextRef = WeakReference(context.applicationContext)
    /**
     * The banner text is resolved once, at construction.
     */
    private val bannerMessage = context.getString(R.string.songEditorExportFilesSavedTitle)

    override suspend fun performPostExportAction(vararg filesPaths: String) {
        contextRef.get()?.let {
            filesPaths.forEach { filePath ->
                val file = File(filePath)
                FileHelper.copyToPublicDirectory(it, file)
            }
            NotificationBannerUtil.show(title = bannerMessage)
        }
    }
}
