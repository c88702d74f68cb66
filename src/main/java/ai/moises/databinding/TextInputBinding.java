// View binding of res/layout/text_input.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the text input layout: a LinearLayoutCompat root with a ConstraintLayout container, an
 * edit text, an error message text and an icon image.
 */
public final class TextInputBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final ai.moises.scalaui.component.textview.ScalaUITextView errorMessage;
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    public TextInputBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatEditText editText, ai.moises.scalaui.component.textview.ScalaUITextView errorMessage, androidx.appcompat.widget.AppCompatImageView iconView) {
        this.rootView = rootView;
        this.container = container;
        this.editText = editText;
        this.errorMessage = errorMessage;
        this.iconView = iconView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching; the caller adds getRoot() where it belongs.
     */
    public static TextInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only to size the root's layout params. The root is added by
     * hand just when attachToParent is true, which then needs a non-null parent.
     */
    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextInputBinding bind(View rootView) {
        // container is read from R.id.content_container_0120, so the field name and the id differ.
        // The root must be a LinearLayoutCompat or the cast throws ClassCastException, and any id
        // not found leaves its field null.
        return new TextInputBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.content_container_0120), (androidx.appcompat.widget.AppCompatEditText) rootView.findViewById(R.id.edit_text_019d), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.error_message_01c0), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon_view_0274));
    }
}
