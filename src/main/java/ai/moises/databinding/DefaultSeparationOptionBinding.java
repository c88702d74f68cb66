// View binding of res/layout/view_005f.xml (the default separation option screen), written as the Android build generates it.
package ai.moises.databinding;

/**
 * Holds the confirm button, back button and list of a ConstraintLayout screen, all passed in
 * through the constructor with no inflate or bind.
 */
public final class DefaultSeparationOptionBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton confirmButton;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final ai.moises.ui.common.BottomFadeRecyclerView recyclerView;

    /**
     * confirmButton and backButton share a type, so a call that swaps them compiles and wires each
     * button to the other's field.
     */
    public DefaultSeparationOptionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageButton confirmButton, androidx.appcompat.widget.AppCompatImageButton backButton, ai.moises.ui.common.BottomFadeRecyclerView recyclerView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
