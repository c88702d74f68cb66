// View binding of res/layout/fragment_restore_purchase.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the restore purchase screen: a LinearLayout root and two views, typed only as View, for
 * restoring a premium account and for continuing with a free account. Both inflate overloads reach
 * bind, which looks the two up by ID.
 */
public final class FragmentRestorePurchaseBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.view.View restorePremiumAccountButton;
    public final android.view.View continueWithFreeAccount;

    private FragmentRestorePurchaseBinding(android.widget.LinearLayout rootView, android.view.View restorePremiumAccountButton, android.view.View continueWithFreeAccount) {
        this.rootView = rootView;
        this.restorePremiumAccountButton = restorePremiumAccountButton;
        this.continueWithFreeAccount = continueWithFreeAccount;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRestorePurchaseBinding inflate(LayoutInflater inflater) {
        // This convenience form uses no parent and no attaching, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentRestorePurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below attaches only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_restore_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRestorePurchaseBinding bind(View rootView) {
        // Because both fields are plain View, any view class under these IDs is accepted. A
        // missing ID leaves its field null.
        return new FragmentRestorePurchaseBinding((android.widget.LinearLayout) rootView, (android.view.View) rootView.findViewById(R.id.restorePremiumAccountButton), (android.view.View) rootView.findViewById(R.id.continueWithFreeAccount));
    }
}
