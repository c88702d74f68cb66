// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Has no inflate or bind. The caller builds the binding through the public constructor from views
 * it has already inflated and found, so the caller decides which layout backs it.
 */
public final class ImportUrlBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.LinearLayout errorContainer;
    public final androidx.appcompat.widget.AppCompatImageView iconError;
    public final ai.moises.scalaui.component.textview.ScalaUITextView errorText;
    public final ai.moises.ui.common.Button processButton;
    public final ai.moises.ui.common.TextInput input;

    /**
     * Stores each argument as given, with no lookup and no cast. The caller must pass the matching
     * children of rootView, and any null it passes stays null in the field.
     */
    public ImportUrlBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView backButton, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.LinearLayout errorContainer, androidx.appcompat.widget.AppCompatImageView iconError, ai.moises.scalaui.component.textview.ScalaUITextView errorText, ai.moises.ui.common.Button processButton, ai.moises.ui.common.TextInput input) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.errorContainer = errorContainer;
        this.iconError = iconError;
        this.errorText = errorText;
        this.processButton = processButton;
        this.input = input;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
