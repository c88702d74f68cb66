/*
 * Declares an interface with no members in the global chord notation setting package.
 */
package ai.moises.ui.globalchordnotationsetting;

public interface GlobalChordNotationSettingCallbacks {
}
