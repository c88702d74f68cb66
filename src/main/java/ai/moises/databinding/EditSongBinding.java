// View binding of res/layout/edit_song_sections.xml (the edit song screen), written as the Android build generates it.
package ai.moises.databinding;

/**
 * Holds a close image, a save button and a title text field under a ConstraintLayout root, all
 * supplied by the caller.
 */
public final class EditSongBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.appcompat.widget.AppCompatImageButton saveButton;
    public final ai.moises.ui.common.TextFieldView titleEditText;

    /**
     * Stores the views as given; closeButton is an image view and saveButton an image button, so
     * they are not interchangeable in the call.
     */
    public EditSongBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView closeButton, androidx.appcompat.widget.AppCompatImageButton saveButton, ai.moises.ui.common.TextFieldView titleEditText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.titleEditText = titleEditText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
