/*
 * Builds a lookup from each UploadStatus ordinal to a case number: Failed maps to 1, Running to 2,
 * and every other status stays 0.
 */
package ai.moises.service.worker;

import ai.moises.business.upload.model.UploadStatus;

public abstract class UploadStatusSwitchMap {
    // Maps upload statuses to switch case indices.
    public static final int[] $SwitchMap$ai$moises$business$upload$model$UploadStatus;

    static {
        int[] map = new int[UploadStatus.values().length];
        // Each entry is set in its own try, so a constant missing at runtime leaves only that slot
        // at 0 instead of failing class loading.
        try {
            map[UploadStatus.Failed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UploadStatus.Running.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$business$upload$model$UploadStatus = map;
    }
}
