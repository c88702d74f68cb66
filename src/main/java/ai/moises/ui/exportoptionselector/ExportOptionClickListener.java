/*
 * Handles taps on the export option selector, sending the chosen option back through the owning
 * ExportOptionSelectorFragment or its parent fragment manager. Every branch passes through the
 * same 500 ms debounce as the other listeners, because all of them read and write the static
 * PermissionHelper.lastCheckTime. A tap here is therefore ignored if any listener sharing that
 * timestamp took a tap less than 500 ms earlier. The original-recording branch does not call the
 * fragment's result helper. Instead it copies the view model's ExportRequest and posts the copy
 * directly as a fragment result.
 */
package ai.moises.ui.exportoptionselector;

import ai.moises.data.model.AudioExtension;
import ai.moises.data.model.ExportRequest;
import ai.moises.engine.exportengine.exportaction.ExportMediaType;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

/**
 * The type given at construction picks the action: 0 pops the parent back stack, 1 sends Separated, 2 sends
 * Mixed, and any other value exports the original recording.
 */
public final class ExportOptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to choose the branch.
     */
    public final int type;
    public final ExportOptionSelectorFragment fragment;

    public ExportOptionClickListener(View view, ExportOptionSelectorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Clicks within 500 ms of the previous one are ignored
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // The timestamp is stored before the check is acted on, so an ignored tap still
                // restarts the 500 ms window.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    this.fragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            case 1: {
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    this.fragment.sendMediaTypeResult(ExportMediaType.Separated);
                }
                return;
            }
            case 2: {
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    this.fragment.sendMediaTypeResult(ExportMediaType.Mixed);
                }
                return;
            }
            default: {
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    ExportOptionSelectorFragment fragment = this.fragment;
                    ExportRequest exportRequest = fragment.getViewModel().exportRequest;
                    // With no request in the view model, the tap is consumed and no result is
                    // posted.
                    if (exportRequest != null) {
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();
                        // The copy keeps the task, mix requests, action type and track of the
                        // current request, and overrides only the media type (OriginalRecording)
                        // and the audio extension (WAV).
                        Pair pair = new Pair("EXPORT_REQUEST_OBJECT", exportRequest.copy(exportRequest.getPlayableTask(), exportRequest.getAudioMixRequests(), exportRequest.getActionType(), ExportMediaType.OriginalRecording, AudioExtension.WAV, exportRequest.getTrack()));
                        // Listeners registered on the parent fragment manager for this key receive
                        // a bundle holding a single entry, the copied request under
                        // EXPORT_REQUEST_OBJECT.
                        fragmentManager.setFragmentResult("EXPORT_ORIGINAL_RECORDING_RESULT", BundleKt.bundleOf(pair));
                    }
                }
                return;
            }
        }
    }
}
