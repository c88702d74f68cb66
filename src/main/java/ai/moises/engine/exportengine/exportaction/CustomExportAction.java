/*
 * A final ExportAction subtype that declares no members of its own.
 */
package ai.moises.engine.exportengine.exportaction;

public final class CustomExportAction extends ExportAction {
}
