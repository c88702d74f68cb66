/*
 * Interface for a control that reports whether it is enabled and ready, and that can be reset.
 */
package ai.moises.ui.common;

public interface PlaybackControl {
   boolean isEnabled();

   boolean isReady();

   void reset();
}
