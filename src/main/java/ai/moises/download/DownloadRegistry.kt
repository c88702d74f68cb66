/*
 * Keeps a weak reference to the application and a thread-safe, sorted set of task ids.
 */
package ai.moises.download

import ai.moises.ui.MainApplication
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentSkipListSet

class DownloadRegistry(context: MainApplication) {
    val contextRef: WeakReference<MainApplication> = WeakReference(context)
    val activeTaskIds = ConcurrentSkipListSet<String>()
}
