/*
 * Empty marker type that ImportUrlFragmentBase casts its component to.
 */
package ai.moises.ui.importurl;

public interface ImportUrlEntryPoint {
}
