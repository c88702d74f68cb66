/*
 * Routes message dispatcher requests to the main activity. Each request is wrapped in an action
 * and passed to doWhenActivityResumed rather than run directly.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import ai.moises.scalaui.component.toast.ScalaUIToast.ToastDuration
import ai.moises.utils.messagedispatcher.MessageDispatcherBase
import android.view.View

class MessageCallback(
    val activity: MainActivity,
) : MessageDispatcherBase() {

    override fun attachView(
        stringResourceId: Int,
        view: View?,
    ) {
        // The string resource id is passed on as given, without being resolved here. The optional
        // view is forwarded as is.
        activity.doWhenActivityResumed(ShowErrorStringAction(activity, stringResourceId, view))
    }

    override fun setCaption(
        view: View?,
        message: String,
    ) {
        activity.doWhenActivityResumed(ShowErrorMessageAction(activity, message, view))
    }

    override fun showMessage(
        iconId: Int,
        text: String,
        title2: String?,
        duration: ToastDuration,
    ) {
        // A null title2 is forwarded unchanged together with the icon and duration.
        activity.doWhenActivityResumed(
            ShowToastCallback(activity, iconId, text, title2, duration),
        )
    }

}
