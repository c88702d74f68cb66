/*
 * Wraps an already inflated LinearLayout root and one Button so callers reach them as fields;
 * getRoot returns the layout.
 */
package app.transform;

import androidx.viewbinding.ViewBinding;

import ai.moises.ui.common.Button;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Only the root and the first button are kept in fields.
     */
    public ButtonLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button button,
            @NonNull Button secondButton) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
