package ai.moises.data.repository.playlistrepository;

/**
 * Declares no members, so implementing it adds no behaviour to a class.
 */
public interface PlaylistRepositoryContract {
}
