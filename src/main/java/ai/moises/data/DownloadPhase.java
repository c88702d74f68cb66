/*
 * Fixed download phases, each a single shared instance compared by identity.
 */
package ai.moises.data;

public final class DownloadPhase extends DownloadState {

    /**
     * Does not override equals, so comparisons against these constants match only the same
     * instance.
     */
    public static final DownloadPhase idle = new DownloadPhase();

    public static final DownloadPhase started = new DownloadPhase();

    public static final DownloadPhase completed = new DownloadPhase();
}
