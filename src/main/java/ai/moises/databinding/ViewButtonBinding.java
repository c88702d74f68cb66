// View binding of res/layout/view_button.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds the views of the view_button layout as fields; instances come from inflate or bind, which
 * look each view up once so callers need no repeated findViewById calls.
 */
public final class ViewButtonBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Filled from the view with id icon, so the field name and the layout id differ, and renaming
     * that id in the layout breaks this lookup.
     */
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final com.airbnb.lottie.LottieAnimationView loadingIcon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView loadingText;
    public final android.widget.ProgressBar spinner;
    public final ai.moises.scalaui.component.textview.ScalaUITextView text;

    public ViewButtonBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView imageView, com.airbnb.lottie.LottieAnimationView loadingIcon, ai.moises.scalaui.component.textview.ScalaUITextView loadingText, android.widget.ProgressBar spinner, ai.moises.scalaui.component.textview.ScalaUITextView text) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.loadingIcon = loadingIcon;
        this.loadingText = loadingText;
        this.spinner = spinner;
        this.text = text;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
     * hierarchy itself.
     */
    public static ViewButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
     * by hand when attachToParent is true; passing true with a null parent throws
     * NullPointerException at addView.
     */
    public static ViewButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to ConstraintLayout and each found child to its field type; a view of another
     * type throws ClassCastException, and an id that is not found gives null, which the cast lets
     * through into the field.
     */
    public static ViewButtonBinding bind(View rootView) {
        return new ViewButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.loading_icon), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.loading_text), (android.widget.ProgressBar) rootView.findViewById(R.id.spinner), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.text));
    }
}
