/*
 * Holds a LinearLayoutCompat root with a title and a subtitle text view, all passed in by the
 * caller, and exposes them as fields.
 */
package app.transform;

import androidx.viewbinding.ViewBinding;

import ai.moises.scalaui.component.textview.ScalaUITextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CompatTextPairBinding implements ViewBinding {
    /**
     * Stored from the constructor without any check; getRoot switches on it, yet every value, 0
     * included, yields the same root layout.
     */
    public final int type;

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ScalaUITextView titleView;

    @NonNull
    public final ScalaUITextView subtitleView;

    public CompatTextPairBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ScalaUITextView titleView,
            @NonNull ScalaUITextView subtitleView,
            int type) {
        this.type = type;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (type) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
