/*
 * Click handler for the edit-sections screen that disables the clicked image view for one second
 * to stop repeat taps. Action 0 then tells the view model to update all sections, and any other
 * action passes the fragment to handleCloseRequest.
 */
package ai.moises.ui.editsection;

import ai.moises.ui.basedialogfragment.ImageViewEnableRunnable;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

public final class EditSectionsClickListener implements View.OnClickListener {

    public final ImageView view;
    public final EditSongSectionsFragment fragment;
    public final int action;

    public EditSectionsClickListener(ImageView view, EditSongSectionsFragment fragment, int action) {
        super();
        this.action = action;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The stored view must be an AppCompatImageButton for action 0 and an
                // AppCompatImageView otherwise, or the cast throws ClassCastException.
                AppCompatImageButton imageButton = (AppCompatImageButton) this.view;
                imageButton.setEnabled(false);
                // Re-enables the button after 1000 ms. Index 0 picks a case in
                // EnableButtonRunnable that behaves like every other case.
                imageButton.postDelayed(
                        new EnableButtonRunnable(imageButton, 0),
                        1000L
                );

                EditSongSectionsViewModel viewModel = this.fragment.getViewModel();
                viewModel.updateAllSections();
                return;
            }
            default:

                AppCompatImageView imageView = (AppCompatImageView) this.view;
                imageView.setEnabled(false);
                imageView.postDelayed(
                        new ImageViewEnableRunnable(imageView, 2),
                        1000L
                );
                EditSongSectionsFragment.handleCloseRequest(this.fragment);
                return;
        }
    }
}
