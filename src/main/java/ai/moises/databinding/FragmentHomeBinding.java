// View binding of the home screen's layout (res/layout/view_0071.xml), written as the Android build generates it.
package ai.moises.databinding;

public final class FragmentHomeBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout insetsLayout;
    public final android.widget.FrameLayout fragmentContainer;
    public final ai.moises.ui.common.SearchBarView searchBar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    public final ai.moises.scalaui.component.button.ScalaUIButton primaryButton;
    public final ai.moises.scalaui.component.button.ScalaUIButton secondaryButton;

    /** The last argument is the layout's index among the merged bindings the code was built from; it is not kept. */
    public FragmentHomeBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout insetsLayout, android.widget.FrameLayout fragmentContainer, ai.moises.ui.common.SearchBarView searchBar, androidx.constraintlayout.widget.ConstraintLayout contentContainer, ai.moises.scalaui.component.button.ScalaUIButton primaryButton, ai.moises.scalaui.component.button.ScalaUIButton secondaryButton, int layoutIndex) {
        this.rootView = rootView;
        this.insetsLayout = insetsLayout;
        this.fragmentContainer = fragmentContainer;
        this.searchBar = searchBar;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
}
