/*
 * Signals that a vocals path could not be found, with a fixed message.
 */
package ai.moises.exception

class VocalsPathNotFoundException : Exception("Vocals Path not found")
