// View binding built by hand where its layout is inflated: the root and the views it looks up.
package app.transform;

import android.view.View;

/**
 * Stores a ConstraintLayout root and six child views, all received in the constructor, in public
 * final fields, so callers reach each view directly without looking it up again. Each field is
 * assigned once and cannot change afterwards. getRoot returns the same root instance that was
 * passed in, which meets the ViewBinding contract. No argument is checked, so a null passed in
 * stays null in its field.
 */
public final class SelectSeparationTracksBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView activeBar;
    public final androidx.constraintlayout.widget.ConstraintLayout background;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatImageView iconHifi;
    public final ai.moises.scalaui.component.textview.ScalaUITextView description;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    public SelectSeparationTracksBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView activeBar, androidx.constraintlayout.widget.ConstraintLayout background, androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.AppCompatImageView iconHifi, ai.moises.scalaui.component.textview.ScalaUITextView description, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.activeBar = activeBar;
        this.background = background;
        this.icon = icon;
        this.iconHifi = iconHifi;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
