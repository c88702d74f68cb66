// View binding of res/layout/verify_email.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the verify email layout: an uncast View root, two controls kept as plain View and a
 * TextView for the message.
 */
public final class VerifyEmailBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View laterButton;
    public final android.widget.TextView messageTextView;
    public final android.view.View openEmailAppButton;

    /**
     * Private, so instances come only through inflate or bind.
     */
    private VerifyEmailBinding(View rootView, android.view.View laterButton, android.widget.TextView messageTextView, android.view.View openEmailAppButton) {
        this.rootView = rootView;
        this.laterButton = laterButton;
        this.messageTextView = messageTextView;
        this.openEmailAppButton = openEmailAppButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching.
     */
    public static VerifyEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater sees parent only to build the root's layout params. attachToParent true adds
     * the root to parent, which must then be non-null.
     */
    public static VerifyEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.verify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerifyEmailBinding bind(View rootView) {
        // Only messageTextView is cast, so it alone can throw ClassCastException. Every lookup is
        // null when its id is absent from the tree.
        return new VerifyEmailBinding(rootView, rootView.findViewById(R.id.laterButton), (android.widget.TextView) rootView.findViewById(R.id.messageTextView), rootView.findViewById(R.id.openEmailAppButton));
    }
}
