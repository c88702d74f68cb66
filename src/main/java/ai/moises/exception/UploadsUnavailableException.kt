/*
 * Signals that uploads are unavailable right now, with a fixed message.
 */
package ai.moises.exception

class UploadsUnavailableException : Exception("Uploads Unavailable at the moment.")
