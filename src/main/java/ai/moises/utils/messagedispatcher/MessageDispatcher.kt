package ai.moises.utils.messagedispatcher

import ai.moises.scalaui.component.toast.ScalaUIToast
import android.view.View
import dispatcher.CallbackDispatcher

class MessageDispatcher(id: Int) : CallbackDispatcher<MessageListener>(id), MessagePresenter

{
    // Both showErrorMessage overloads forward their arguments unchanged; only showToast alters
    // what it passes on.
    override fun showErrorMessage(
        stringRes: Int,
        container: View?
    )

    {
        this.doOnLastEnabledCallback(
            {
                this.showErrorMessage(stringRes, container)
            },
        )
    }

    override fun showErrorMessage (
        container: View?, message: String
    )

    {
        this.doOnLastEnabledCallback(
            {
                this.showErrorMessage(container= container, message= message)
            },
        )
    }



    // Text, highlightText and duration pass through as given, and a null highlightText stays null.
    override fun showToast (
        icon: Int, text: String, highlightText: String?, duration: ScalaUIToast.ToastDuration
    )

    {
        this.doOnLastEnabledCallback(
            {
                // the given icon is ignored; a fixed drawable resource is always shown
                this.showToast(2131231233, text, highlightText, duration)
            },
        )
    }


    companion object {
        val instance: MessageDispatcher = MessageDispatcher(0)

    }

}
