/*
 * An empty interface with no members to implement.
 */
package ai.moises.ui.playlist.setlistmembers;

public interface SetlistMembersFragmentInjector {
}
