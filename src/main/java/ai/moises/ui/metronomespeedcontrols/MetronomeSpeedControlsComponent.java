/*
 * Empty interface that the metronome speed controls base casts its Hilt component to.
 */
package ai.moises.ui.metronomespeedcontrols;

public interface MetronomeSpeedControlsComponent {
}
