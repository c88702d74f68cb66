package dimens

import android.content.Context
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

/** Reads typed resource values of a context. */
object TypedValueCache {
    /** The float that a `<item type="dimen" format="float">` resource holds. */
    fun getFloat(context: Context, @DimenRes id: Int): Float =
        ResourcesCompat.getFloat(context.resources, id)
}
