/*
 * Exposes a single key string through getKey.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.command;

public interface ArgumentKey {
    String getKey();
}
