/*
 * Exposes a single value string through getValue.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.command;

public interface ArgumentValue {
    String getValue();
}
