package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view-binding lookup that the binding code calls with the id first: the view with [id] among
 * the children of [rootView] (androidx's ViewBindings.findChildViewById), or null.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChildById(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = findChildViewById(id, rootView)
}

typealias ViewLookup = ViewFinder

typealias ViewBindings = ViewFinder
