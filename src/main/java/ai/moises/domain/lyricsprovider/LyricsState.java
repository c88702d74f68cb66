/*
 * Base class with no members; the Empty, Error, Loading and Success lyrics states extend it.
 */
package ai.moises.domain.lyricsprovider;

public abstract class LyricsState {
}
