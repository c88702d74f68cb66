// View binding of res/layout/count_in_view.xml, written as the Android build generates it.
package ai.moises.data.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class CountInViewBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    private CountInViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CountInViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountInViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.count_in_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountInViewBinding bind(View rootView) {
        return new CountInViewBinding(rootView);
    }
}
