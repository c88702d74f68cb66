/*
 * Mutable holder for a seek animation's start time, duration, and start and end values, with no
 * logic of its own.
 */
package ai.moises.ui.animations.seek;

public final class SeekAnimationState {
    public long startTime;
    public long duration;
    public int startValue;
    public int endValue;
}
