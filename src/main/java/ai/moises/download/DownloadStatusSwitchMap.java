/*
 * Builds, once at class initialization, an int array indexed by DownloadStatus ordinal that maps
 * RUNNING to 1, PENDING to 2, FAILED to 3, CANCELED to 4 and PAUSED to 5. Any other status stays
 * at 0.
 */
package ai.moises.download;

/** Maps {@link DownloadStatus} ordinals to switch case indices. */
public abstract class DownloadStatusSwitchMap {
    public static final int[] $SwitchMap$ai$moises$download$DownloadStatus;

    static {
        // Java fills a new int array with zeros, so unlisted statuses read as 0.
        int[] statusCases = new int[DownloadStatus.values().length];
        try {
            statusCases[DownloadStatus.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[DownloadStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[DownloadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[DownloadStatus.CANCELED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusCases[DownloadStatus.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$download$DownloadStatus = statusCases;
    }
}
