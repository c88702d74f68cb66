/*
 * Exception type with no message or cause, built with the no-argument constructor.
 */
package ai.moises.utils

class SongSectionDisabledError() : Exception()
