package ai.moises.utils.tracktimelimitationwarning;

/**
 * The listener interface declares no methods, so this base has nothing to implement.
 */
public abstract class TrackTimeLimitationWarningBase implements TrackTimeLimitationWarningListener {
}
