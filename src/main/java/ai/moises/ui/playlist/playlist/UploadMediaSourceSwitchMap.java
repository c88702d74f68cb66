/*
 * Maps UploadMediaSource ordinals to case numbers, File to 1, URL to 2 and Record to 3, for
 * switching on an upload source.
 */
package ai.moises.ui.playlist.playlist;

import ai.moises.business.upload.model.UploadMediaSource;

public abstract class UploadMediaSourceSwitchMap {
    public static final int[] $SwitchMap$ai$moises$business$upload$model$UploadMediaSource;

    static {
        // Sized to every enum constant; any constant not listed, or missing at run time, keeps 0.
        int[] iArr = new int[UploadMediaSource.values().length];
        try {
            iArr[UploadMediaSource.File.ordinal()] = 1;
        } catch (NoSuchFieldError later) {
        }
        try {
            iArr[UploadMediaSource.URL.ordinal()] = 2;
        } catch (NoSuchFieldError later2) {
        }
        try {
            iArr[UploadMediaSource.Record.ordinal()] = 3;
        } catch (NoSuchFieldError later3) {
        }
        $SwitchMap$ai$moises$business$upload$model$UploadMediaSource = iArr;
    }
}
