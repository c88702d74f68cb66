/*
 * Turns taps on a search bar's start or end compound drawable into the bar's icon callbacks. On
 * finger lift, the start zone is tested before the end zone.
 */
package ai.moises.ui.common

import android.view.MotionEvent
import android.view.View

class SearchBarTouchListener(
    private val searchBar: SearchBarView
) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val startDrawable = searchBar.compoundDrawablesRelative[0]
            // Example: with left at 16 and a 48 px wide icon, a lift at rawX 64 or less counts as
            // a start-icon click. The event is consumed even when startIconClick is null.
            if (startDrawable != null && event.rawX <= searchBar.left + startDrawable.bounds.width()) {
                searchBar.startIconClick?.invoke()
                return true
            }

            val endDrawable = searchBar.compoundDrawablesRelative[2]
            if (endDrawable != null && event.rawX >= searchBar.right - endDrawable.bounds.width()) {
                searchBar.endIconClick?.invoke()
                return true
            }
        }
        // Other actions and taps outside both zones are left unconsumed.
        return false
    }
}
