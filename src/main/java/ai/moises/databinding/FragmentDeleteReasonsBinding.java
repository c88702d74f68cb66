// View binding of res/layout/fragment_delete_reasons.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binding for the delete-reasons layout: a back button, cancel and continue buttons, and a
 * RecyclerView of reasons.
 */
public final class FragmentDeleteReasonsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root kept as View, so bind works whatever class the layout's root has.
     */
    private final View rootView;
    /**
     * The three button fields are plain Views: click listeners can be set directly, but
     * widget-specific calls need a cast.
     */
    public final android.view.View backButton;
    public final android.view.View fragmentDeleteAccountReasonCancelButton;
    public final android.view.View fragmentDeleteAccountReasonContinueButton;
    public final androidx.recyclerview.widget.RecyclerView reasonsList;

    private FragmentDeleteReasonsBinding(View rootView, android.view.View backButton, android.view.View fragmentDeleteAccountReasonCancelButton, android.view.View fragmentDeleteAccountReasonContinueButton, androidx.recyclerview.widget.RecyclerView reasonsList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fragmentDeleteAccountReasonCancelButton = fragmentDeleteAccountReasonCancelButton;
        this.fragmentDeleteAccountReasonContinueButton = fragmentDeleteAccountReasonContinueButton;
        this.reasonsList = reasonsList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static FragmentDeleteReasonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeleteReasonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_reasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeleteReasonsBinding bind(View rootView) {
        // Only reasonsList is cast; the other lookups need no cast because their fields are plain
        // Views. A missing id yields a null field.
        return new FragmentDeleteReasonsBinding(rootView, rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.fragmentDeleteAccountReasonCancelButton), rootView.findViewById(R.id.fragmentDeleteAccountReasonContinueButton), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.reasonsList));
    }
}
