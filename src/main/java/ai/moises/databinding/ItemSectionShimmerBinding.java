// View binding of res/layout/item_section_shimmer.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds an item_section_shimmer tree, a ConstraintLayout root with one ScalaUISectionButton. The
 * public constructor lets callers skip bind.
 */
public final class ItemSectionShimmerBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.button.section.ScalaUISectionButton button;

    /**
     * Assigns both arguments as given.
     */
    public ItemSectionShimmerBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.button.section.ScalaUISectionButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes stay unapplied until a container adds
     * it.
     */
    public static ItemSectionShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached to get the layout root, and attaches it to parent only when attachToParent
     * is true.
     */
    public static ItemSectionShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the button under the id button_02c5 and casts it to ScalaUISectionButton. A missing id
     * leaves the field null.
     */
    public static ItemSectionShimmerBinding bind(View rootView) {
        return new ItemSectionShimmerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.button.section.ScalaUISectionButton) rootView.findViewById(R.id.button_02c5));
    }
}
