/*
 * Empty interface that PitchControlsFragmentBase casts its generated Hilt component to.
 */
package ai.moises.ui.pitchcontrols;

public interface PitchControlsComponent {
}
