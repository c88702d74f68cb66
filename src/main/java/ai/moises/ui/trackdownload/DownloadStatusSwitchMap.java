/*
 * Builds a table indexed by DownloadStatus ordinal that turns SUCCESS, PENDING and RUNNING into
 * case numbers 1, 2 and 3; any other constant keeps 0.
 */
package ai.moises.ui.trackdownload;

import ai.moises.download.DownloadStatus;

public abstract class DownloadStatusSwitchMap {

    public static final int[] $SwitchMap$ai$moises$download$DownloadStatus;

    static  {
        int[] mapping = new int[DownloadStatus.values().length];
        // A NoSuchFieldError is swallowed, so a constant that is absent leaves its slot at 0 and
        // class setup still succeeds.
        try {
            mapping[DownloadStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadStatus.RUNNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$download$DownloadStatus = mapping;
    }
}
