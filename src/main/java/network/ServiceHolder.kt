/*
 * Holds a header's views as a view binding, keeping them in untyped slots that the root getter and
 * typed properties cast back to their view types.
 */
package network

import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import androidx.viewbinding.ViewBinding as RootBinding

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

// Several unrelated roles share this class; kind tells which constructor built it.
class ServiceHolder : RootBinding {
    /**
     * Only 0 is assigned here, by the five-view constructor.
     */
    val kind: Int
    val fourth: Any?
    var fifth: Any? = null
    val first: Any?
    var second: Any? = null
    var third: Any? = null

    constructor(
        root: HeaderView?,
        imageButton: AppCompatImageButton?,
        frameLayout: FrameLayout?,
        linearLayout: LinearLayoutCompat?,
        constraintLayout: ConstraintLayout?
    ) {
        kind = 0
        first = root
        second = imageButton
        third = frameLayout
        fourth = linearLayout
        fifth = constraintLayout
    }

    /**
     * The cast throws if the constructor received a null header, because first stores the argument
     * as given.
     */
    override fun getRoot(): View {
        return first as HeaderView
    }

    // The header's parts (kind 0), as the header builder reads them.
    val secondary: FrameLayout get() = third as FrameLayout
    /**
     * Reads fourth, which holds the LinearLayoutCompat passed in; like the other getters it throws
     * when that argument was null.
     */
    val items: LinearLayoutCompat get() = fourth as LinearLayoutCompat
    val extras: ConstraintLayout get() = fifth as ConstraintLayout

}
