// View binding of res/layout/effect_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a layout with a plain View root, an effects RecyclerView and a title. The inflate
 * overloads create it from R.layout.effect_selector, and bind looks up the two children.
 */
public final class EffectSelectorBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as View, so bind takes any root without a cast.
     */
    private final android.view.View rootView;
    public final androidx.recyclerview.widget.RecyclerView effectsList;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    public EffectSelectorBinding(android.view.View rootView, androidx.recyclerview.widget.RecyclerView effectsList, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.effectsList = effectsList;
        this.title = title;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    public static EffectSelectorBinding inflate(LayoutInflater inflater) {
        // The parentless form: no layout params from a parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static EffectSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root rather than parent is why the flag is applied afterwards.
        View root = inflater.inflate(R.layout.effect_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EffectSelectorBinding bind(View rootView) {
        // effectsList comes from id effects_list and title from id title; either is null if
        // absent, and a wrong type throws ClassCastException.
        return new EffectSelectorBinding(rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.effects_list), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title));
    }
}
