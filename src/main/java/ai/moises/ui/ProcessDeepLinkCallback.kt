/*
 * Parses the stored deep link string into a Uri and passes it, with its optional source, to
 * MainActivity's data URI processing; the passed activity is not used.
 */
package ai.moises.ui

import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

internal class ProcessDeepLinkCallback(
    private val activity: MainActivity,
    private val deepLink: String,
    private val deepLinkSource: DeepLinkSource?
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        activity.processDataUri(
            Uri.parse(deepLink),
            deepLinkSource
        )
    }
}
