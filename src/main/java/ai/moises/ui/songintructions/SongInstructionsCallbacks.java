/*
 * Declares an empty interface with no methods, so implementing it adds nothing to call.
 */
package ai.moises.ui.songintructions;

public interface SongInstructionsCallbacks
{
}
