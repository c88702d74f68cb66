// View binding of res/layout/item_task.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Gives typed access to eleven views under the item_task root ConstraintLayout: a task container,
 * a status icon and its container, name and description texts with a description container, a more
 * button in its container, a progress bar and two further icons.
 */
public final class ItemTaskBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed only through getRoot; it is a different object from taskContainer, which is a nested
     * ConstraintLayout found by its own id.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout taskContainer;
    public final android.widget.FrameLayout taskStatusIconContainer;
    public final androidx.appcompat.widget.AppCompatImageView taskStatusIcon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView taskName;
    public final androidx.constraintlayout.widget.ConstraintLayout descriptionContainer;
    public final ai.moises.scalaui.component.textview.ScalaUITextView taskDescription;
    public final android.widget.FrameLayout moreContainer;
    public final androidx.appcompat.widget.AppCompatImageButton moreButton;
    public final android.widget.ProgressBar taskProgressBar;
    public final androidx.appcompat.widget.AppCompatImageView stateIcon;
    public final androidx.appcompat.widget.AppCompatImageView typeIcon;

    /**
     * Private, so instances exist only through bind or inflate; arguments are matched by position,
     * and several share a type (three AppCompatImageView, two ScalaUITextView, two FrameLayout,
     * two ConstraintLayout besides the root), so swapping two of them in a call still compiles but
     * crosses the fields.
     */
    private ItemTaskBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout taskContainer, android.widget.FrameLayout taskStatusIconContainer, androidx.appcompat.widget.AppCompatImageView taskStatusIcon, ai.moises.scalaui.component.textview.ScalaUITextView taskName, androidx.constraintlayout.widget.ConstraintLayout descriptionContainer, ai.moises.scalaui.component.textview.ScalaUITextView taskDescription, android.widget.FrameLayout moreContainer, androidx.appcompat.widget.AppCompatImageButton moreButton, android.widget.ProgressBar taskProgressBar, androidx.appcompat.widget.AppCompatImageView stateIcon, androidx.appcompat.widget.AppCompatImageView typeIcon) {
        this.rootView = rootView;
        this.taskContainer = taskContainer;
        this.taskStatusIconContainer = taskStatusIconContainer;
        this.taskStatusIcon = taskStatusIcon;
        this.taskName = taskName;
        this.descriptionContainer = descriptionContainer;
        this.taskDescription = taskDescription;
        this.moreContainer = moreContainer;
        this.moreButton = moreButton;
        this.taskProgressBar = taskProgressBar;
        this.stateIcon = stateIcon;
        this.typeIcon = typeIcon;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTaskBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, leaving placement of the returned root to the
        // caller.
        return inflate(inflater, null, false);
    }

    public static ItemTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means the returned root is the item
        // itself even when attachToParent is true.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTaskBinding bind(View rootView) {
        // Each child is found by an id named like its field; an id missing from the tree yields a
        // null field, while a view of another type under that id fails the cast with
        // ClassCastException.
        return new ItemTaskBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.taskContainer), (android.widget.FrameLayout) rootView.findViewById(R.id.taskStatusIconContainer), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.taskStatusIcon), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.taskName), (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.descriptionContainer), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.taskDescription), (android.widget.FrameLayout) rootView.findViewById(R.id.moreContainer), (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.moreButton), (android.widget.ProgressBar) rootView.findViewById(R.id.taskProgressBar), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.stateIcon), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.typeIcon));
    }
}
