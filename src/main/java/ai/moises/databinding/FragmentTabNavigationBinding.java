// View binding of res/layout/fragment_tab_navigation.xml, written as the Android build generates it.
package ai.moises.databinding;

import ai.moises.R;
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the tab navigation layout: a LinearLayout root, a BottomNavigationView, a
 * FragmentContainerView for tab content and a tooltip. inflate hands the tree to bind, which looks
 * up the three children by ID and calls the private constructor; the constructor then does one
 * more lookup for drawerLayout.
 */
public final class FragmentTabNavigationBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final androidx.fragment.app.FragmentContainerView contentContainer;
    public final ScalaUITooltipView demoCollectionTooltip;
    /** Null in this layout, which has no drawer. */
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    private FragmentTabNavigationBinding(android.widget.LinearLayout rootView, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, androidx.fragment.app.FragmentContainerView contentContainer, ScalaUITooltipView demoCollectionTooltip) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.contentContainer = contentContainer;
        this.demoCollectionTooltip = demoCollectionTooltip;
        // Looked up from rootView inside the constructor rather than passed by bind, so it always
        // comes from the same view tree as the other fields.
        this.drawerLayout = rootView.findViewById(R.id.drawer_layout);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTabNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. addView below does so when asked, and it requires a non-null
        // parent then.
        View root = inflater.inflate(R.layout.fragment_tab_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabNavigationBinding bind(View root) {
        // Field names differ from the IDs: tab_bottom_navigation fills bottomNavigation,
        // tab_nav_host fills contentContainer, and demo_collection_tooltip fills
        // demoCollectionTooltip. Renaming an ID therefore means editing this call.
        return new FragmentTabNavigationBinding((android.widget.LinearLayout) root,
                root.findViewById(R.id.tab_bottom_navigation), root.findViewById(R.id.tab_nav_host),
                root.findViewById(R.id.demo_collection_tooltip));
    }
}
