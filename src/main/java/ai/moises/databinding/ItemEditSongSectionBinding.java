// View binding of res/layout/item_edit_song_section.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds an item_edit_song_section tree: a ConstraintLayout root, a plain View named overlay, and a
 * section edit button. It can be built through bind or directly, because the constructor is
 * public.
 */
public final class ItemEditSongSectionBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Typed plain View, and bind applies no cast to it, so the layout may use any view class
     * there.
     */
    public final android.view.View overlay;
    public final ai.moises.scalaui.component.button.section.ScalaUISectionEditButton button;

    /**
     * Public, unlike the constructors of the other classes that also offer bind. Callers passing
     * their own views here get no cast or lookup.
     */
    public ItemEditSongSectionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View overlay, ai.moises.scalaui.component.button.section.ScalaUISectionEditButton button) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.button = button;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    public static ItemEditSongSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached to obtain the root, then adds it to parent only if attachToParent is true
     * and parent is non-null.
     */
    public static ItemEditSongSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_song_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEditSongSectionBinding bind(View rootView) {
        // The ids looked up are overlay_0199 and button_019b, which differ from the field names.
        // The layout and this call must keep those exact ids in step, or the fields come back
        // null.
        return new ItemEditSongSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rootView.findViewById(R.id.overlay_0199), (ai.moises.scalaui.component.button.section.ScalaUISectionEditButton) rootView.findViewById(R.id.button_019b));
    }
}
