// View binding of the plan features config layout, which PlanFeaturesConfigFragment inflates and
// binds itself.
package ai.moises.databinding;

/**
 * Pairs the plan features config root with its close image and its RecyclerView, all supplied by
 * the caller through the public constructor.
 */
public final class FragmentPlanFeaturesConfigBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView btClose;
    public final androidx.recyclerview.widget.RecyclerView rvBase;

    /**
     * References are stored as given, with no lookup, so getRoot returns whichever
     * ConstraintLayout came first.
     */
    public FragmentPlanFeaturesConfigBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView btClose, androidx.recyclerview.widget.RecyclerView rvBase) {
        this.rootView = rootView;
        this.btClose = btClose;
        this.rvBase = rvBase;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
