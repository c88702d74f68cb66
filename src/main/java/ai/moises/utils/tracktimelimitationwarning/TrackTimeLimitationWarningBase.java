package ai.moises.utils.tracktimelimitationwarning;

/**
 * Leaves needToShowWarning to its subclasses.
 */
public abstract class TrackTimeLimitationWarningBase implements TrackTimeLimitationWarningListener {
}
