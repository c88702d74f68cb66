// View binding of res/layout/create_playlist_details.xml, built where its layout is inflated: the
// root and the views it looks up.
package ai.moises.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import ai.moises.ui.common.TextFieldView;

public final class CreatePlaylistDetailsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;
    public final TextFieldView inputDescription;
    public final TextFieldView inputTitle;

    public CreatePlaylistDetailsBinding(LinearLayoutCompat rootView, TextFieldView inputDescription, TextFieldView inputTitle) {
        this.rootView = rootView;
        this.inputDescription = inputDescription;
        this.inputTitle = inputTitle;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
