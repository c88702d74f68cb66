/*
 * Signals a track metadata problem; the text passed in becomes the exception message.
 */
package ai.moises.exception

class TrackMetadataException(override val message: String) : Exception(message)
