/*
 * Signals that the current user is already premium, with a fixed message.
 */
package ai.moises.exception

class UserAlreadyPremiumException : Exception("The current user is already premium")
