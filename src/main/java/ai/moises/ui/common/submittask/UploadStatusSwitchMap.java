/*
 * Maps each UploadStatus ordinal to a dense case number from 1 to 4 for switch statements over
 * that enum.
 */
package ai.moises.ui.common.submittask;

import ai.moises.business.upload.model.UploadStatus;

public abstract class UploadStatusSwitchMap {
    public static final int[] $SwitchMap$ai$moises$business$upload$model$UploadStatus;

    static {
        int[] ordinals = new int[UploadStatus.values().length];
        // Each entry sits in its own try, so a constant missing from the runtime enum leaves its
        // slot at 0 instead of failing class setup; statuses not listed also read 0.
        try {
            ordinals[UploadStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UploadStatus.Running.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UploadStatus.Failed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UploadStatus.Started.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$business$upload$model$UploadStatus = ordinals;
    }
}
