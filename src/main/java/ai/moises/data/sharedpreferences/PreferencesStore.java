/*
 * Declares no methods; it is used only as a type.
 */
package ai.moises.data.sharedpreferences;

public interface PreferencesStore {
}
