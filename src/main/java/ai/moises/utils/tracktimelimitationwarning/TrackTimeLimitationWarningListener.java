package ai.moises.utils.tracktimelimitationwarning;

/**
 * Declares no methods; implementing it only marks the type.
 */
public interface TrackTimeLimitationWarningListener {
}
