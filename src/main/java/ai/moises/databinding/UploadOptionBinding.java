// View binding of res/layout/view_016a.xml (ui/common/UploadOption binds it by hand).
package ai.moises.databinding;

import android.view.View;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root plus an inner ConstraintLayout container, two image views and two
 * texts. The views come in through the constructor only.
 */
public final class UploadOptionBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final AppCompatImageView newFeature;
    public final ScalaUITextView subtitle;
    public final AppCompatImageView icon;
    public final ScalaUITextView title;

    public UploadOptionBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatImageView newFeature,
            ScalaUITextView subtitle, AppCompatImageView icon, ScalaUITextView title) {
        this.rootView = rootView;
        this.container = container;
        this.newFeature = newFeature;
        this.subtitle = subtitle;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Returns the ConstraintLayout root but declares View, so a caller needs a cast to use the
     * root as a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
