package ai.moises.exception

/** Thrown by an auth strategy when the user closes the sign-in flow. */
class AuthenticationCanceledException : Exception("Authentication was canceled.")
