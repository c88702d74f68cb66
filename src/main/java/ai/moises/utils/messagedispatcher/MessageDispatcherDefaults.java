/*
 * Forwards a message to the given dispatcher with a fixed icon resource and Short duration. The
 * caption is dropped when bit 4 of mask is set: mask 4 or 6 sends a null caption, while mask 0 or
 * 3 passes it through.
 */
package ai.moises.utils.messagedispatcher;

import ai.moises.scalaui.component.toast.ScalaUIToast;

public abstract class MessageDispatcherDefaults {

  public static void showMessage(
    final ai.moises.utils.messagedispatcher.MessageDispatcher messageDispatcher,
    final java.lang.String message,
    final java.lang.String caption,
    final int mask
  ) {
    messageDispatcher.showMessage(
      2131231233,
      message,
      ((mask & 4) != 0) ? null : caption,
      ScalaUIToast.ToastDuration.Short
    );
  }
}
