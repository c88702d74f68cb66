// View binding of res/layout/fragment_chord_level_selector.xml, which ChordLevelSelectorFragment
// inflates and binds itself.
package ai.moises.databinding;

/**
 * Holds the chord level selector's root, image and list; with no inflate or bind, whoever inflates
 * the layout looks up the views and passes them in.
 */
public final class FragmentChordLevelSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores the given views unchecked, so null arguments become null fields.
     */
    public FragmentChordLevelSelectorBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView imageView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
