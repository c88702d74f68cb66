/*
 * Marker type that the Hilt fragment casts its generated component to.
 */
package ai.moises.ui.selecttracks;

public interface SelectTracksComponent {
}
