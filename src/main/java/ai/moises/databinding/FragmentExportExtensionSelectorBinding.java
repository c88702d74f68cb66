// View binding of res/layout/fragment_export_extension_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binding for the export format selector: a close button, a title, a container around a
 * NumberPicker for the format, a share button and a warning text.
 */
public final class FragmentExportExtensionSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final android.widget.FrameLayout extensionPickerContainer;
    /**
     * A platform NumberPicker; its values and range are set by whoever uses the binding, not here.
     */
    public final android.widget.NumberPicker formatPicker;
    public final ai.moises.scalaui.component.button.ScalaUIButton shareButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView warningText;

    private FragmentExportExtensionSelectorBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageButton closeButton, ai.moises.scalaui.component.textview.ScalaUITextView title, android.widget.FrameLayout extensionPickerContainer, android.widget.NumberPicker formatPicker, ai.moises.scalaui.component.button.ScalaUIButton shareButton, ai.moises.scalaui.component.textview.ScalaUITextView warningText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.extensionPickerContainer = extensionPickerContainer;
        this.formatPicker = formatPicker;
        this.shareButton = shareButton;
        this.warningText = warningText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent shortcut, the same as calling inflate with a null parent and false.
     */
    public static FragmentExportExtensionSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentExportExtensionSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; attaching is done below when requested.
        View root = inflater.inflate(R.layout.fragment_export_extension_selector, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExportExtensionSelectorBinding bind(View rootView) {
        // The root is cast to LinearLayout and each child to its field type; a mismatch throws
        // ClassCastException and a missing id leaves that field null. extensionPickerContainer and
        // formatPicker are each searched from the root, so the lookup finds the picker wherever it
        // sits in the tree.
        return new FragmentExportExtensionSelectorBinding((android.widget.LinearLayout) rootView, (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.closeButton), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title), (android.widget.FrameLayout) rootView.findViewById(R.id.extensionPickerContainer), (android.widget.NumberPicker) rootView.findViewById(R.id.formatPicker), (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.shareButton), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.warningText));
    }
}
