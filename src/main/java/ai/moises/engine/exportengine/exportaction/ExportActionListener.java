/*
 * Declares no methods, so implementing it only tags a type.
 */
package ai.moises.engine.exportengine.exportaction;

public interface ExportActionListener {
}
