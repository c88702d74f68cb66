/*
 * Empty interface in the profile package that declares no members.
 */
package ai.moises.ui.profile;

public interface ProfileFragmentComponent {}
