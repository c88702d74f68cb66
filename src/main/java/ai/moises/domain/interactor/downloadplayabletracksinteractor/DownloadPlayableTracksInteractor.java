package ai.moises.domain.interactor.downloadplayabletracksinteractor;

/**
 * Declares no members, so it serves only as a type to implement.
 */
public interface DownloadPlayableTracksInteractor {
}
