/*
 * Dismisses the builder's dialog on a click, unless the click comes within 500 ms of the time
 * stored in PermissionHelper.lastCheckTime.
 */
package ai.moises.ui;

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder;
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
  public final ScalaUIDialogFragmentBuilder dialogBuilder;

  public DebouncedClickListener(DialogFooterButton dialogFooterButton,
      ScalaUIDialogFragmentBuilder dialogBuilder) {
    this.dialogBuilder = dialogBuilder;
  }

  @Override
  public final void onClick(View view) {
     // Ignore clicks that come less than 500 ms after the previous one
     boolean isEnabled = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
     // The time is stored on every click, kept or ignored. So after a tap at 0 ms, taps at 300 and
     // 700 ms are both dropped, because the gaps of 300 and 400 are under 500.
     PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
     if (isEnabled) {
       dialogBuilder.dismissDialog();
     }
  }
}
