package ai.moises.domain.interactor.downloadplayabletracksinteractor;

/**
 * Starts fetching a task's playable tracks without waiting for them.
 */
public interface DownloadPlayableTracksInteractor {
    void invoke(String taskId, boolean isFromUser);
}
