package ai.moises.scalaui.component.extension

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet

/** Ties the view's top to the parent's top. */
fun ConstraintSet.connectTopToParent(view: View) {
    connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
}

/** Drops the view's start, end, left and right constraints. */
fun ConstraintSet.clearHorizontalConstraints(view: View) {
    clear(view.id, ConstraintSet.START)
    clear(view.id, ConstraintSet.END)
    clear(view.id, ConstraintSet.LEFT)
    clear(view.id, ConstraintSet.RIGHT)
}

/** Drops the view's top and bottom constraints. */
fun ConstraintSet.clearVerticalConstraints(view: View) {
    clear(view.id, ConstraintSet.TOP)
    clear(view.id, ConstraintSet.BOTTOM)
}

/** Sets the top margin of a view that sits in a layout with margins. */
fun View.setTopMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    layoutParams = params
}

/** The colour at [index] of the styled attributes, or the theme's [fallbackAttr] colour when unset. */
fun Context.getColorFromArray(array: TypedArray, index: Int, fallbackAttr: Int): Int =
    array.getColor(index, resolveThemeColor(fallbackAttr))

/** Puts the drawable at the start of the text. */
fun TextView.setStartDrawable(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}
