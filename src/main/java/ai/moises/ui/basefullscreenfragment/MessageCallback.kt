/*
 * Routes dispatcher messages to a BaseFullScreenFragment. Resource-id messages and captions become
 * text shown through the fragment's showMessage. Toast requests are shown with the fragment's
 * child fragment manager; the views passed in are ignored.
 */
package ai.moises.ui.basefullscreenfragment

import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.ui.ToastUtils
import ai.moises.utils.messagedispatcher.MessageDispatcherBase
import android.view.View

class MessageCallback(
  val fragment: BaseFullScreenFragment,
) : MessageDispatcherBase() {

  override fun attachView(messageId: Int, view: View?) {
    fragment.showMessage(fragment.getString(messageId))
  }

  override fun setCaption(view: View?, message: String) {
    fragment.showMessage(message)
  }

  override fun showMessage(
    messageId: Int,
    text: String,
    buttonTitle: String?,
    duration: ScalaUIToast.ToastDuration
  ) {
    // Skipped when there is no child fragment manager; requireContext throws if the fragment is
    // not attached.
    fragment.childFragmentManagerOrNull?.let {
      val context = fragment.requireContext()
      ToastUtils.showToast(
        context,
        it,
        text,
        buttonTitle,
        messageId,
        0,
        duration
      )
    }
  }

}
