// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the views of a ConstraintLayout form with a close button, continue and skip buttons, a
 * text input, a title and a scroll view. The caller finds the views and passes them to the
 * constructor, which stores them.
 */
public final class DeleteAccountDetailReasonBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final ai.moises.scalaui.component.button.ScalaUIButton continueButton;
    /**
     * An EmojiEditText from the androidx emoji library, not a plain EditText, so emoji-specific
     * behavior of that class applies to its input.
     */
    public final androidx.emoji.widget.EmojiEditText detailInput;
    public final ai.moises.scalaui.component.button.ScalaUIButton skipButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final android.widget.ScrollView scrollView;

    /**
     * Stores the six views in the fields of the same names without null checks.
     */
    public DeleteAccountDetailReasonBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView closeButton, ai.moises.scalaui.component.button.ScalaUIButton continueButton, androidx.emoji.widget.EmojiEditText detailInput, ai.moises.scalaui.component.button.ScalaUIButton skipButton, ai.moises.scalaui.component.textview.ScalaUITextView title, android.widget.ScrollView scrollView, int tag) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.detailInput = detailInput;
        this.skipButton = skipButton;
        this.title = title;
        this.scrollView = scrollView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
