package ai.moises.utils.messagedispatcher

import ai.moises.scalaui.component.toast.ScalaUIToast
import android.view.View
import dispatcher.CallbackDispatcher

object MessageDispatcher : CallbackDispatcher<MessageDispatcher2>(0), MessageDispatcher2

{
    // attachView and setCaption forward their arguments unchanged; only showMessage alters
    // what it passes on.
    override fun attachView(
        stringRes: Int,
        container: View?
    )

    {
        this.doOnLastEnabledCallback(
            {
                this.attachView(stringRes, container)
            },
        )
    }

    override fun setCaption (
        container: View?, message: String
    )

    {
        this.doOnLastEnabledCallback(
            {
                this.setCaption(container, message)
            },
        )
    }



    // Text, highlightText and duration pass through as given, and a null highlightText stays null.
    override fun showMessage (
        icon: Int, text: String, highlightText: String?, duration: ScalaUIToast.ToastDuration
    )

    {
        this.doOnLastEnabledCallback(
            {
                // the given icon is ignored; a fixed drawable resource is always shown
                this.showMessage(2131231233, text, highlightText, duration)
            },
        )
    }


    @JvmField
    val instance: MessageDispatcher = this

}
