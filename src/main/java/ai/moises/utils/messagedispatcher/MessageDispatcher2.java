package ai.moises.utils.messagedispatcher;

import ai.moises.scalaui.component.toast.ScalaUIToast;

/**
 * Showing a message takes an icon id, the text, an optional caption and a duration.
 */
public interface MessageDispatcher2 {

  /** Shows the error message of the string resource. */
  public void attachView(final int stringRes, final android.view.View container);
  /** Shows the error message text. */
  public void setCaption(final android.view.View container, final java.lang.String message);
  public void showMessage(final int icon, final java.lang.String message, final java.lang.String caption, final ScalaUIToast.ToastDuration duration);
}
