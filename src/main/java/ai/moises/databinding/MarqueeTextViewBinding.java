// View binding of res/layout/marquee_text_view_00d2.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the marquee_text_view_00d2 root, held as a plain View, with one ScalaUITextView child
 * named content.
 */
public final class MarqueeTextViewBinding implements androidx.viewbinding.ViewBinding {
    private final android.view.View rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView content;

    /**
     * Public, so callers may also build an instance from views they found themselves instead of
     * going through bind.
     */
    public MarqueeTextViewBinding(android.view.View rootView, ai.moises.scalaui.component.textview.ScalaUITextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    public static MarqueeTextViewBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static MarqueeTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns this layout's root rather than the parent, because attachToRoot is false;
        // attaching happens below when asked.
        View root = inflater.inflate(R.layout.marquee_text_view_00d2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarqueeTextViewBinding bind(View rootView) {
        // content comes from the text_view_0510 id, not an id named content, so renaming that id
        // in the layout means editing this lookup.
        return new MarqueeTextViewBinding(rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.text_view_0510));
    }
}
