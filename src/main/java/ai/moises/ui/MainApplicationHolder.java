/*
 * Keeps one MainApplication reference, fixed at construction and readable through a public field.
 */
package ai.moises.ui;

public final class MainApplicationHolder {
    public final MainApplication application;

    public MainApplicationHolder(MainApplication mainApplication) {
        this.application = mainApplication;
    }
}
