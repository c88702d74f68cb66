/*
 * Declares no members and only tags implementing types.
 */
package ai.moises.extension;

public interface ExtensionMarker {
}
