/*
 * Empty marker interface with no members.
 */
package ai.moises.data.repository.usertokenrepository;

public interface UserTokenMarker {
}
