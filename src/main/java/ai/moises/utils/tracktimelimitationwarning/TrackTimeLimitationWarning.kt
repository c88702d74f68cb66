package ai.moises.utils.tracktimelimitationwarning

/** The warning strategy the app builds: free users are warned (the debug strategy is for debugging). */
typealias TrackTimeLimitationWarning = FreeUserTrackTimeLimitationWarningStrategy
