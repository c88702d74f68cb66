// View binding of res/layout/fragment_main_navigation_host.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import ai.moises.R;

/**
 * Holds the root FrameLayout and the ViewPager2 found under ID secondary in the main navigation
 * host layout. inflate builds the view tree and passes it to bind, which does the lookup and calls
 * the private constructor.
 */
public final class FragmentMainNavigationHostBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 secondary;

    private FragmentMainNavigationHostBinding(FrameLayout rootView, ViewPager2 secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMainNavigationHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params. Attaching
        // is left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main_navigation_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainNavigationHostBinding bind(View rootView) {
        return new FragmentMainNavigationHostBinding((FrameLayout) rootView, rootView.findViewById(R.id.secondary));
    }
}
