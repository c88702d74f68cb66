/*
 * Signals a failed track metadata update, using the caller's text as its message.
 */
package ai.moises.exception

class UpdateTrackMetadataException(override val message: String) : Exception(message)
