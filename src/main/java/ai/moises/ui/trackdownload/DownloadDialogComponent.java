/*
 * Empty interface that TrackDownloadDialogBase casts its generated component to when it first
 * attaches.
 */
package ai.moises.ui.trackdownload;

public interface DownloadDialogComponent {}
