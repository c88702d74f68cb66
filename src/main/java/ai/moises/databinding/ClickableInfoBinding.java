// View binding of res/layout/clickable_info.xml, which the account info rows bind themselves.
package ai.moises.databinding;

/**
 * Holds a RelativeLayout root, a second RelativeLayout and a title text view, all supplied by the
 * caller through the constructor.
 */
public final class ClickableInfoBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.RelativeLayout rootView;
    /**
     * A separate field from rootView although it has the same type; the constructor stores
     * whatever it is given, even the same view as the root.
     */
    public final android.widget.RelativeLayout deleteAccountContainer;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    public ClickableInfoBinding(android.widget.RelativeLayout rootView, android.widget.RelativeLayout deleteAccountContainer, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.deleteAccountContainer = deleteAccountContainer;
        this.title = title;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
