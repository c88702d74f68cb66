// View binding of res/layout/effects_container.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a ConstraintLayout holding an EffectSelectorView and a ViewPager2. Because the constructor
 * is private, instances come only from bind, which the single inflate overload also uses after
 * creating the tree from R.layout.effects_container.
 */
public final class EffectsContainerBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.ui.common.effectselector.EffectSelectorView effectSelector;
    public final androidx.viewpager2.widget.ViewPager2 effectsPager;

    /**
     * Private, so outside code cannot build a binding from arbitrary views.
     */
    private EffectsContainerBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.ui.common.effectselector.EffectSelectorView effectSelector, androidx.viewpager2.widget.ViewPager2 effectsPager) {
        this.rootView = rootView;
        this.effectSelector = effectSelector;
        this.effectsPager = effectsPager;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate form, so callers always pass a parent argument, which may be null
     * when attachToParent is false.
     */
    public static EffectsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.effects_container, parent, false);
        if (attachToParent) {
            // A null parent with a true flag fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EffectsContainerBinding bind(View rootView) {
        // The children come from the ids effectSelector and effectsPager; each is null if missing,
        // and the root cast throws for a non-ConstraintLayout.
        return new EffectsContainerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.ui.common.effectselector.EffectSelectorView) rootView.findViewById(R.id.effectSelector), (androidx.viewpager2.widget.ViewPager2) rootView.findViewById(R.id.effectsPager));
    }
}
