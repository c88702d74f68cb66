// View binding built by hand where its layout is inflated: the root and the views it looks up.
package databinding;

import android.view.View;

public final class NoResultsMessageBinding implements androidx.viewbinding.ViewBinding {
    public final android.view.View rootView;
    /** Which layout this binding was created for. */
    public final int variant;
    public final ai.moises.scalaui.component.button.ScalaUIButton actionButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView clickableText;
    public final ai.moises.scalaui.component.textview.ScalaUITextView query;
    public final ai.moises.scalaui.component.textview.ScalaUITextView quinary;

    public NoResultsMessageBinding(android.view.View rootView, ai.moises.scalaui.component.button.ScalaUIButton actionButton, ai.moises.scalaui.component.textview.ScalaUITextView clickableText, ai.moises.scalaui.component.textview.ScalaUITextView query, ai.moises.scalaui.component.textview.ScalaUITextView quinary, int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.actionButton = actionButton;
        this.clickableText = clickableText;
        this.query = query;
        this.quinary = quinary;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
