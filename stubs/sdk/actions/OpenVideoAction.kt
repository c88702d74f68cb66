// Stand-in: an outside library object (obfuscated; no served package is known for it) that the
// launcher activity calls at the end of onCreate. No line of the app shows what the call does, so
// the stand-in only lets the launcher run.
package actions

import android.app.Activity

object OpenVideoAction {
    fun onActivityCreated(activity: Activity) {
    }
}
