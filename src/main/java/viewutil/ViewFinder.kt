package viewutil

import android.view.View
import androidx.annotation.IdRes

/**
 * Looks up the views that the binding classes bind: the view with the given id inside [root]
 * (root itself included), or null when the layout has none. The other names are the same lookup.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(@IdRes id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChildViewById(root: View, @IdRes id: Int): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChild(@IdRes id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChildView(@IdRes id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findView(@IdRes id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> find(@IdRes id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChildById(@IdRes id: Int, root: View): T? = root.findViewById(id)
}

typealias ViewLookup = ViewFinder
typealias ViewBindings = ViewFinder
typealias ViewHelpers = ViewFinder
