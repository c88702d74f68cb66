package linker

import android.content.Context
import java.lang.ref.WeakReference

/** The context (held weakly) that the native mixer and recorder libraries are loaded with. */
class LibraryLinker(context: Context) {
    val contextRef = WeakReference(context)
}
