package ai.moises.data.repository.taskrepository;

/**
 * Declares no members, so implementing it adds no behaviour to a class.
 */
public interface TaskMarker {
}
