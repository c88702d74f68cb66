// View binding of res/layout/view_metronome_controls.xml (a merge layout), written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to the views of view_metronome_controls, a merge layout whose children go straight
 * into a caller-supplied parent, so the binding's root is that parent rather than a view of its
 * own.
 */
public final class ViewMetronomeControlsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * For this merge layout this is the parent passed to inflate or the view passed to bind; the
     * binding never creates it.
     */
    private final View rootView;
    public final ai.moises.scalaui.component.switchview.ScalaUISwitchView toggleSwitch;
    public final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;
    public final ai.moises.scalaui.component.textview.ScalaUITextView errorText;
    public final androidx.constraintlayout.widget.ConstraintLayout volumeContainer;
    public final ai.moises.ui.common.VolumeSelector volumeSelector;
    public final ai.moises.ui.common.VolumeSelector panSelector;
    public final android.widget.LinearLayout signatureContainer;
    public final com.google.android.material.button.MaterialButton halfSignatureButton;
    public final com.google.android.material.button.MaterialButton normalSignatureButton;
    public final com.google.android.material.button.MaterialButton doubleSignatureButton;
    public final androidx.appcompat.widget.AppCompatImageView signatureLockIcon;
    /**
     * Kept as a plain View: bind assigns it without a cast, so any view type with the id
     * blockedOverlay fits.
     */
    public final android.view.View blockedOverlay;
    public final androidx.appcompat.widget.AppCompatImageView lockIcon;

    /**
     * Private, so instances come only from bind, which finds all thirteen child views by id.
     */
    private ViewMetronomeControlsBinding(View rootView, ai.moises.scalaui.component.switchview.ScalaUISwitchView toggleSwitch, androidx.constraintlayout.widget.ConstraintLayout loadingContainer, ai.moises.scalaui.component.textview.ScalaUITextView errorText, androidx.constraintlayout.widget.ConstraintLayout volumeContainer, ai.moises.ui.common.VolumeSelector volumeSelector, ai.moises.ui.common.VolumeSelector panSelector, android.widget.LinearLayout signatureContainer, com.google.android.material.button.MaterialButton halfSignatureButton, com.google.android.material.button.MaterialButton normalSignatureButton, com.google.android.material.button.MaterialButton doubleSignatureButton, androidx.appcompat.widget.AppCompatImageView signatureLockIcon, android.view.View blockedOverlay, androidx.appcompat.widget.AppCompatImageView lockIcon) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
        this.loadingContainer = loadingContainer;
        this.errorText = errorText;
        this.volumeContainer = volumeContainer;
        this.volumeSelector = volumeSelector;
        this.panSelector = panSelector;
        this.signatureContainer = signatureContainer;
        this.halfSignatureButton = halfSignatureButton;
        this.normalSignatureButton = normalSignatureButton;
        this.doubleSignatureButton = doubleSignatureButton;
        this.signatureLockIcon = signatureLockIcon;
        this.blockedOverlay = blockedOverlay;
        this.lockIcon = lockIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout can only be inflated into an existing parent, so there is no no-parent
     * overload and no attachToParent flag; the null check fails early with a NullPointerException
     * whose message is parent.
     */
    public static ViewMetronomeControlsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, adding the merge
        // children directly to it; the returned view is not kept since bind works on parent.
        inflater.inflate(R.layout.view_metronome_controls, parent);
        // Binds against parent itself, so each lookup covers the whole subtree of parent,
        // including views it held before inflation, and findViewById returns the first view it
        // meets with each id.
        return bind(parent);
    }

    /**
     * Expects rootView to already contain the merged children; a child of the wrong type throws
     * ClassCastException, and a missing id leaves that field null.
     */
    public static ViewMetronomeControlsBinding bind(View rootView) {
        return new ViewMetronomeControlsBinding(rootView,
                (ai.moises.scalaui.component.switchview.ScalaUISwitchView) rootView.findViewById(R.id.toggleSwitch),
                (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.loadingContainer),
                (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.errorText),
                (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.volumeContainer),
                (ai.moises.ui.common.VolumeSelector) rootView.findViewById(R.id.volumeSelector),
                (ai.moises.ui.common.VolumeSelector) rootView.findViewById(R.id.panSelector),
                (android.widget.LinearLayout) rootView.findViewById(R.id.signatureContainer),
                (com.google.android.material.button.MaterialButton) rootView.findViewById(R.id.halfSignatureButton),
                (com.google.android.material.button.MaterialButton) rootView.findViewById(R.id.normalSignatureButton),
                (com.google.android.material.button.MaterialButton) rootView.findViewById(R.id.doubleSignatureButton),
                (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.signatureLockIcon),
                rootView.findViewById(R.id.blockedOverlay),
                (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.lockIcon));
    }
}
