/*
 * Empty interface that TrackEffectsFragmentBase casts its generated component to during attach.
 */
package ai.moises.ui.trackeffect;

public interface TrackEffectsComponent {}
