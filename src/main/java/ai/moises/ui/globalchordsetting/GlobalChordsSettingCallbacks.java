/*
 * Declares an interface with no members in the global chords setting package.
 */
package ai.moises.ui.globalchordsetting;

public interface GlobalChordsSettingCallbacks {
}
