// View binding of res/layout/feature_configs_layout.xml, built where the layout is inflated: the
// root and the views it keeps.
package ai.moises.databinding;

import ai.moises.ui.common.SearchBarView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the feature configs screen's root, back button, search bar and list; every field, rootView
 * included, is public, and with no inflate or bind the inflating code passes the views it finds to
 * the constructor.
 */
public final class FragmentFeatureConfigsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView back;
    public final SearchBarView searchBar;
    public final RecyclerView list;

    public FragmentFeatureConfigsBinding(ConstraintLayout rootView, AppCompatImageView back, SearchBarView searchBar, RecyclerView list) {
        this.rootView = rootView;
        this.back = back;
        this.searchBar = searchBar;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
