/*
 * Empty interface; the recorder base casts its generated component to it.
 */
package ai.moises.ui.recorder;

public interface RecorderFragmentComponent {}
