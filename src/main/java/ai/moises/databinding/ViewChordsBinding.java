// View binding of res/layout/view_chords.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class ViewChordsBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View secondary;
    public final android.view.View textRecyclerView;

    private ViewChordsBinding(View rootView, android.view.View secondary, android.view.View textRecyclerView) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.textRecyclerView = textRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewChordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewChordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chords, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewChordsBinding bind(View rootView) {
        return new ViewChordsBinding(rootView, (android.view.View) rootView.findViewById(R.id.secondary), (android.view.View) rootView.findViewById(R.id.textRecyclerView));
    }
}
