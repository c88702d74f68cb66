package ai.moises.utils.messagedispatcher;

import ai.moises.scalaui.component.toast.ScalaUIToast;

/**
 * Showing a message takes an icon id, the text, an optional caption and a duration.
 */
public interface MessageDispatcher2 {

  public void attachView(final int statusBarHeight, final android.view.View root);
  public void setCaption(final android.view.View tooltip, final java.lang.String caption);
  public void showMessage(final int icon, final java.lang.String message, final java.lang.String caption, final ScalaUIToast.ToastDuration duration);
}
