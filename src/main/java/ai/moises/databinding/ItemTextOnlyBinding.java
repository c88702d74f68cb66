// View binding of res/layout/item_text_only.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Pairs the item_text_only root LinearLayout with its one title text view.
 */
public final class ItemTextOnlyBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView titleView;

    /**
     * Private, so the only ways to get an instance are the static inflate and bind methods.
     */
    private ItemTextOnlyBinding(android.widget.LinearLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTextOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; whether the root is added to it depends on
        // attachToParent below.
        View root = inflater.inflate(R.layout.item_text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTextOnlyBinding bind(View rootView) {
        // The root must be a LinearLayout for the cast to pass; titleView comes from the titleView
        // id and is null if that id is absent.
        return new ItemTextOnlyBinding((android.widget.LinearLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.titleView));
    }
}
