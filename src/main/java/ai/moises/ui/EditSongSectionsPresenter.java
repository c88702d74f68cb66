/*
 * Stores the ComponentProvider that creates it under index 6; it has no methods.
 */
package ai.moises.ui;

public final class EditSongSectionsPresenter {
    public final ComponentProvider componentProvider;

    public EditSongSectionsPresenter(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }
}
