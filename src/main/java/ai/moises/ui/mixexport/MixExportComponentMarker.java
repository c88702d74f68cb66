/*
 * Declares no members; MixExportBaseFragment casts the result of generatedComponent() to this
 * type.
 */
package ai.moises.ui.mixexport;

public interface MixExportComponentMarker {
}
