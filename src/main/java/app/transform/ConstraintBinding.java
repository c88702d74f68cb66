/*
 * Wraps a ConstraintLayout root as a ViewBinding and records in variant which of two constructor
 * shapes built it; getRoot returns that root for either shape.
 */
package app.transform;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.Button;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    public final ConstraintLayout rootView;

    public ConstraintBinding(ConstraintLayout rootView, ScalaUITextView subtitleText) {
        // The subtitle-text shape marks variant 1.
        variant = 1;
        this.rootView = rootView;
    }

    public ConstraintBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout container, Button button) {
        // The image, container and button shape marks variant 0.
        variant = 0;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same field, so variant does not change the result.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
