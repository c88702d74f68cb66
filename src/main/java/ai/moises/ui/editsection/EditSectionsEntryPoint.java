/*
 * Empty marker interface that declares no members of its own.
 */
package ai.moises.ui.editsection;

public interface EditSectionsEntryPoint {
}
