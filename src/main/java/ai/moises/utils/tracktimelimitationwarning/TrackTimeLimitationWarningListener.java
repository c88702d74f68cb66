package ai.moises.utils.tracktimelimitationwarning;

/**
 * Decides whether the track time limitation warning is shown.
 */
public interface TrackTimeLimitationWarningListener {
    boolean needToShowWarning();
}
