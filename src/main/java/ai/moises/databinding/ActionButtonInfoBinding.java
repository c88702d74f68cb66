// View binding of res/layout/action_button_info.xml, which the account info rows bind themselves.
package ai.moises.databinding;

/**
 * Holds the root ConstraintLayout and its title, value and action button views. It declares only a
 * public constructor and getRoot, so callers supply views they have already found.
 */
public final class ActionButtonInfoBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final ai.moises.scalaui.component.textview.ScalaUITextView value;
    public final ai.moises.scalaui.component.button.ScalaUIButton actionButton;

    public ActionButtonInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView title, ai.moises.scalaui.component.textview.ScalaUITextView value, ai.moises.scalaui.component.button.ScalaUIButton actionButton) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
        this.actionButton = actionButton;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
