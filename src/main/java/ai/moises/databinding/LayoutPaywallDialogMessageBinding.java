// View binding of res/layout/layout_paywall_dialog_message.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class LayoutPaywallDialogMessageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as a plain View, so bind accepts a root of any view type without a cast.
     */
    private final View rootView;
    public final android.widget.TextView second;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private LayoutPaywallDialogMessageBinding(View rootView, android.widget.TextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutPaywallDialogMessageBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    public static LayoutPaywallDialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is this layout's own root, which
        // bind then wraps.
        View root = inflater.inflate(R.layout.layout_paywall_dialog_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPaywallDialogMessageBinding bind(View rootView) {
        // The second field is found by the second id and cast to TextView; it is null if the id is
        // absent and throws ClassCastException if the view found there is not a TextView.
        return new LayoutPaywallDialogMessageBinding(rootView, (android.widget.TextView) rootView.findViewById(R.id.second));
    }
}
