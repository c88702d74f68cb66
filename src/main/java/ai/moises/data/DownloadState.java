/*
 * Base for download states, with one check that covers in-progress and finished downloads.
 */
package ai.moises.data;

public abstract class DownloadState {

    /**
     * True for any Downloading, whatever its progress, or for the DownloadPhase.completed
     * instance; for example idle and started give false.
     */
    public final boolean isDownloadingOrCompleted() {
        return (this instanceof Downloading) || this.equals(DownloadPhase.completed);
    }
}
