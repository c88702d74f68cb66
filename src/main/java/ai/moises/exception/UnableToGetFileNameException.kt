/*
 * Signals that no file name could be taken from a path; the path is kept, and a null path shows as
 * "null" in the message.
 */
package ai.moises.exception

class UnableToGetFileNameException(val path: String?) : Exception("Unable to get file name from path \"$path\"")
