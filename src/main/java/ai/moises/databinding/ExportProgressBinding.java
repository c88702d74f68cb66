// View binding of res/layout/export_progress.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a LinearLayout holding a progress text, a ProgressBar and a cancel Button. The constructor
 * is private, so both inflate overloads create the tree from R.layout.export_progress and go
 * through bind.
 */
public final class ExportProgressBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView progressText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button cancelButton;

    /**
     * Private, so bind is the only caller and the fields always come from the lookups there.
     */
    private ExportProgressBinding(android.widget.LinearLayout rootView, android.widget.TextView progressText, android.widget.ProgressBar progressBar, android.widget.Button cancelButton) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ExportProgressBinding inflate(LayoutInflater inflater) {
        // Parentless inflation; the caller adds the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ExportProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the root that bind needs.
        View root = inflater.inflate(R.layout.export_progress, parent, false);
        if (attachToParent) {
            // parent must be non-null when the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExportProgressBinding bind(View rootView) {
        // The views come from the ids progressText, progressBar and cancelButton; any missing one
        // is null, and the root must be a LinearLayout or the cast throws.
        return new ExportProgressBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.progressText), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar), (android.widget.Button) rootView.findViewById(R.id.cancelButton));
    }
}
