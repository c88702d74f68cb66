/*
 * Defines a sealed Exception hierarchy with four message-less subclasses, so a when over
 * URLException needs no else branch.
 */
package ai.moises.ui.importurl

sealed class URLException : Exception() {
    class InvalidURLException : URLException()

    class YoutubeURLNotSupportedException : URLException()

    class PlaylistNotSupportedException : URLException()

    class StreamingNotSupportedException : URLException()
}
