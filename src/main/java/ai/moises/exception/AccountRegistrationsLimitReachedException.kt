package ai.moises.exception

/** Thrown by the email sign-up form; the sign-in screen maps it to its message. */
class AccountRegistrationsLimitReachedException : Exception("Too many accounts were registered from this device.")
