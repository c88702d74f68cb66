// View binding of res/layout/item_section_locked.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds an item_section_locked tree: a ConstraintLayout root holding one locked-section button.
 * The constructor is public, so a binding can also be built without bind.
 */
public final class ItemSectionLockedBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.button.section.ScalaUISectionLockedButton button;

    /**
     * Stores the two views with no checks.
     */
    public ItemSectionLockedBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.button.section.ScalaUISectionLockedButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ItemSectionLockedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked, which requires a
     * non-null parent.
     */
    public static ItemSectionLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_locked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the button up by the id button_0446, which does not match the field name. The cast
     * throws if that view is not a ScalaUISectionLockedButton, and the field is null if the id is
     * absent.
     */
    public static ItemSectionLockedBinding bind(View rootView) {
        return new ItemSectionLockedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.button.section.ScalaUISectionLockedButton) rootView.findViewById(R.id.button_0446));
    }
}
