// View binding of res/layout/fragment_create_playlist.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import ai.moises.R;
import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.ui.common.TextFieldView;

/**
 * Binding for the create-playlist form under a LinearLayout root; it offers only the
 * three-argument inflate plus bind, so callers always name the parent and the attach flag.
 */
public final class FragmentCreatePlaylistBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageButton closeButton;
    public final TextFieldView playlistNameInput;
    public final ScalaUIButton createButton;

    private FragmentCreatePlaylistBinding(LinearLayout rootView, AppCompatImageButton closeButton, TextFieldView playlistNameInput, ScalaUIButton createButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.playlistNameInput = playlistNameInput;
        this.createButton = createButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCreatePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below keeps the returned root detached unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreatePlaylistBinding bind(View rootView) {
        // The child types come from generic inference of findViewById against the constructor's
        // parameter types, so a view of the wrong class throws ClassCastException here; a missing
        // id gives a null field.
        return new FragmentCreatePlaylistBinding((LinearLayout) rootView, rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.playlistNameInput), rootView.findViewById(R.id.createButton));
    }
}
