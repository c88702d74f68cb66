/*
 * Inflates the list item layout and wraps its ConstraintLayout root, image view and recycler view
 * as a ViewBinding; inflate is the entry point, and getRoot returns the root.
 */
package app.transform;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;

    /**
     * The caller supplies the variant; inflate always passes 0.
     */
    public ListItemBinding(ConstraintLayout root, AppCompatImageView imageView, RecyclerView recyclerView, int i) {
        variant = i;
        rootView = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply the layout params without
        // attaching the view, which is then added by hand. With the flag true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The casts throw ClassCastException if the layout's root or these ids resolve to other
        // view types.
        return new ListItemBinding((ConstraintLayout) root, (AppCompatImageView) root.findViewById(R.id.imageView), (RecyclerView) root.findViewById(R.id.recyclerView), 0);
    }
}
