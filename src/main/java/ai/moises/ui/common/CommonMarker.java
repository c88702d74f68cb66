/*
 * Declares an empty interface with no methods, used as a marker.
 */
package ai.moises.ui.common;

public interface CommonMarker {}
