package ai.moises.exception

class LimitedFeatureException : Exception("The feature is limited for this user.")
