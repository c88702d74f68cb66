// View binding of res/layout/fragment_edit_section.xml, written as the Android build generates it.
package ai.moises.databinding;

/**
 * Holds the edit-section screen's root, its close and done buttons and the list of sections; with
 * no inflate or bind, the inflating code finds the views itself and passes them to the public
 * constructor.
 */
public final class FragmentEditSectionBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView closeRenameSectionButton;
    public final androidx.appcompat.widget.AppCompatImageButton doneRenameSectionButton;
    public final androidx.recyclerview.widget.RecyclerView sectionsList;

    /**
     * Arguments are stored as given, without checks, so the caller's lookups decide whether any
     * field is null.
     */
    public FragmentEditSectionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView closeRenameSectionButton, androidx.appcompat.widget.AppCompatImageButton doneRenameSectionButton, androidx.recyclerview.widget.RecyclerView sectionsList) {
        this.rootView = rootView;
        this.closeRenameSectionButton = closeRenameSectionButton;
        this.doneRenameSectionButton = doneRenameSectionButton;
        this.sectionsList = sectionsList;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
