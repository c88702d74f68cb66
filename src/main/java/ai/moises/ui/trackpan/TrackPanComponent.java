/*
 * Declares an empty interface with no methods to implement.
 */
package ai.moises.ui.trackpan;

public interface TrackPanComponent {}
