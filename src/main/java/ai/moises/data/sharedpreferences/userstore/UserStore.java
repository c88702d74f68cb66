package ai.moises.data.sharedpreferences.userstore;

/**
 * Declares no members, so it serves only as a type to implement.
 */
public interface UserStore {
}
