/*
 * Declares an empty interface; implementing it requires no methods.
 */
package ai.moises.ui.trackdownload;

public interface TrackDownloadListener {}
