// View binding of res/layout/copyable_info.xml, which the account info rows bind themselves.
package ai.moises.databinding;

import android.view.View;

import ai.moises.R;

/**
 * Holds a title and a value text view under a ConstraintLayout root. There is no inflate here, so
 * callers inflate the layout themselves and then call bind on the result.
 */
public final class CopyableInfoBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final ai.moises.scalaui.component.textview.ScalaUITextView value;

    /**
     * Public, so callers can also supply views they found by other means; nothing is checked.
     */
    public CopyableInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView title, ai.moises.scalaui.component.textview.ScalaUITextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static CopyableInfoBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout. The children are found
        // under the ids title and value, and either is null if missing.
        return new CopyableInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.value));
    }
}
