/*
 * Empty interface that the generated component is cast to during one-time injection.
 */
package ai.moises.ui.songmoreoptions;

public interface SongMoreOptionsCallbacks
{
}
