/*
 * Implementers receive a visibility flag and a change notification; nothing here defines when
 * either is called.
 */
package ai.moises.ui.mainnavigationhost;

public interface MainNavigationListener {
    void setNavigationVisible(boolean visible);

    void onNavigationChanged();
}
