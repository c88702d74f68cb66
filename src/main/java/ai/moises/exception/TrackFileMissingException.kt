/*
 * Signals that a track file was needed but absent, with a fixed message.
 */
package ai.moises.exception

class TrackFileMissingException : Exception("Track file is missing when required.")
