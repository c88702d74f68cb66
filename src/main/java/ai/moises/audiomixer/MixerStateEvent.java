/*
 * Supplies three MixerState singletons, ACTIVE, PAUSED and STOPPED, made at class load; having no
 * fields, they differ only by identity.
 */
package ai.moises.audiomixer;

public final class MixerStateEvent
extends MixerState {
    public static final MixerStateEvent ACTIVE;
    public static final MixerStateEvent PAUSED;
    public static final MixerStateEvent STOPPED;

    static {
        ACTIVE = new MixerStateEvent();
        PAUSED = new MixerStateEvent();
        STOPPED = new MixerStateEvent();
    }
}
