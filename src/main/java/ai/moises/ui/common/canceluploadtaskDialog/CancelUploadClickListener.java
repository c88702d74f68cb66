/*
 * Handles clicks on the cancel-upload dialog's buttons with a shared 500 ms debounce. Type 0
 * starts the view model's cancel-upload coroutine for the upload id and then calls k0(false,
 * false). Every other type only calls k0(false, false).
 */
package ai.moises.ui.common.canceluploadtaskDialog;

import ai.moises.utils.PermissionHelper;

import android.os.BaseBundle;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.BuildersKt;

/**
 * Click handler for the dialog's buttons; the type selects the action.
 * Clicks within 500 ms of the previous one are ignored.
 */
public final class CancelUploadClickListener implements View.OnClickListener {
   public final CancelUploadTaskDialog dialog;
   public final int type;

   public CancelUploadClickListener(View view, CancelUploadTaskDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      // The last click time lives in a static field of PermissionHelper, so it is shared by every
      // instance of this listener.
      boolean allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
      // The time is updated even for ignored clicks. For example, clicks at 1000 and 1300 ms: the
      // second is ignored, and the next one is accepted only from 1800 ms on.
      PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
      switch (this.type) {
         case 0:
            if (allowed) {
               CancelUploadTaskDialog dialog = this.dialog;
               CancelUploadTaskDialogViewModel viewModel = (CancelUploadTaskDialogViewModel)dialog.viewModel.getValue();
               BaseBundle arguments = dialog.f_2;
               // Bundle.getLong returns 0 when the key is absent, so an argument bundle without
               // UPLOAD_ID yields 0, not null; this differs from getMediaUploadId.
               Long uploadId = arguments != null ? Long.valueOf(arguments.getLong("UPLOAD_ID")) : null;
               // Launches the cancel coroutine with F_2.f on q_2.m(viewModel) and returns at once,
               // without waiting for the cancel to finish.
               F_2.f(q_2.m(viewModel), null, null,
                       new CancelUploadTaskDialogViewModel$cancelUploadTask$1(uploadId, viewModel, null), 3);
               dialog.k0(false, false);
            }
            break;
         // Types 1 and above act the same way.
         case 1:
            if (allowed) {
               this.dialog.k0(false, false);
            }
            break;
         default:
            if (allowed) {
               this.dialog.k0(false, false);
            }
      }

   }
}
