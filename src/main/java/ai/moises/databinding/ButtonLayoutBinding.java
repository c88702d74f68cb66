// View binding of res/layout/button_layout.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps a LinearLayout holding a negative and a positive Button. The inflate overloads create it
 * from R.layout.button_layout, and bind finds both buttons by id and builds the binding.
 */
public final class ButtonLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final ai.moises.ui.common.Button negativeButton;
    public final ai.moises.ui.common.Button positiveButton;

    public ButtonLayoutBinding(android.widget.LinearLayout rootView, ai.moises.ui.common.Button negativeButton, ai.moises.ui.common.Button positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater) {
        // The no-parent path: the root is created detached, and its layout params come from no
        // parent.
        return inflate(inflater, null, false);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView ensures the new root is returned whether
        // or not it is attached.
        View root = inflater.inflate(R.layout.button_layout, parent, false);
        // parent must not be null here, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonLayoutBinding bind(View rootView) {
        // The buttons are found under the ids negativeButton and positiveButton; either one is
        // null if absent, and the root must be a LinearLayout or the cast throws.
        return new ButtonLayoutBinding((android.widget.LinearLayout) rootView, (ai.moises.ui.common.Button) rootView.findViewById(R.id.negativeButton), (ai.moises.ui.common.Button) rootView.findViewById(R.id.positiveButton));
    }
}
