/*
 * Empty marker interface that declares no members of its own.
 */
package ai.moises.ui.editsong;

public interface EditSongEntryPoint
{
}
