/*
 * Implementers expose a display or lookup name as a string.
 */
package ai.moises.engine.exportengine.exportaction;

public interface ExportActionNamed {
    String getName();
}
