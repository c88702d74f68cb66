/*
 * Declares an empty interface with no methods to implement.
 */
package ai.moises.ui.trackexport;

public interface TrackExportListener {}
