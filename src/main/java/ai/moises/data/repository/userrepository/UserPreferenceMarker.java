package ai.moises.data.repository.userrepository;

/**
 * Declares no members, so implementing it adds no behaviour to a class.
 */
public interface UserPreferenceMarker {
}
