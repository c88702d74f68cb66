/*
 * Holds a LinearLayout and one title text view supplied by the caller, and returns the layout as
 * the binding's root.
 */
package app.transform;

import androidx.viewbinding.ViewBinding;

import ai.moises.scalaui.component.textview.ScalaUITextView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearTextBinding implements ViewBinding {
    /**
     * Any value is accepted here; both branches of getRoot return layout.
     */
    public final int type;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ScalaUITextView titleView;

    public LinearTextBinding(@NonNull LinearLayout layout, @NonNull ScalaUITextView titleView, int type) {
        this.type = type;
        this.layout = layout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (type) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

}
