/*
 * Implementers produce their own command text; FilterGroup does so from its labels and filter
 * chain.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.command;

public interface CommandRenderable {
    String render();
}
