// View binding of res/layout/item_account_info.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps an item_account_info tree without exposing any child view; callers reach its contents only
 * through getRoot.
 */
public final class ItemAccountInfoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as plain View with no cast in bind, so a root of any class is accepted.
     */
    private final View rootView;

    private ItemAccountInfoBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ItemAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches to parent only when asked, which then requires parent to be
     * non-null.
     */
    public static ItemAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no lookups, so it cannot fail on a missing or mistyped child view.
     */
    public static ItemAccountInfoBinding bind(View rootView) {
        return new ItemAccountInfoBinding(rootView);
    }
}
