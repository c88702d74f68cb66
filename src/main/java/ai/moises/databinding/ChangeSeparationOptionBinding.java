// View binding of res/layout/view_0059.xml (the change separation option screen), written as the Android build generates it.
package ai.moises.databinding;

/**
 * Holds the back button, confirm button and option list of a ConstraintLayout screen. It has no
 * inflate or bind, so whoever creates it must find the views and pass them to the constructor.
 */
public final class ChangeSeparationOptionBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton btnBack;
    public final ai.moises.scalaui.component.button.ScalaUIButton btnConfirm;
    public final ai.moises.ui.common.BottomFadeRecyclerView separationOptionsRv;

    /**
     * Stores the views exactly as given, with no lookup or null check; getRoot returns the same
     * rootView object.
     */
    public ChangeSeparationOptionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageButton btnBack, ai.moises.scalaui.component.button.ScalaUIButton btnConfirm, ai.moises.ui.common.BottomFadeRecyclerView separationOptionsRv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.separationOptionsRv = separationOptionsRv;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
