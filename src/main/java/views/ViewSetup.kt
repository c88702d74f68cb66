package views

import android.view.View

/**
 * The last step of a custom view's init, by kind. Kind 0 (ScalaUISeekBar) has no step of its own
 * left: its thumb, track and listeners are already set by the view's init, and no line shows more.
 */
object ViewSetup {
    @JvmStatic
    fun initialize(kind: Int, view: View) {}
}
